package dispatch

/**
 * The dispatch settings App hands to the login library (userx.Preconditions.dispatchSettings).
 */
object DispatchSettings

package screens

/**
 * The screen's content is ready.
 */
object LoadedState : ScreenState()

package screens

/**
 * The screen's content is loading.
 */
object LoadingState : ScreenState()

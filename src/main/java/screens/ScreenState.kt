package screens

/**
 * Whether a screen's content is still loading or ready.
 */
abstract class ScreenState

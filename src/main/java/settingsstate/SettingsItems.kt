package settingsstate

/**
 * The settings screen's state: its fixed list of items.
 */
object SettingsItems

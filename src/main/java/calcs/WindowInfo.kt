package calcs

/**
 * A list row identified by id alone: rows with the same id are the same row and never rebind.
 */
class WindowInfo(@JvmField val id: Long) : ListItem()

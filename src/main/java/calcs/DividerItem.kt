package calcs

/**
 * The line between two calculator rows.
 */
object DividerItem : ListItem()

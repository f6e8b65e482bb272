package calcs

/**
 * The "show all" row after the first calculators of a group; tagId names the group.
 */
data class ShowAllView(val tagId: Long) : ListItem()

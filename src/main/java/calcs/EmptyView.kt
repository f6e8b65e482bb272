package calcs

/**
 * The row shown instead of an empty list: a text and an icon resource.
 */
data class EmptyView(val text: Int, val icon: Int) : ListItem()

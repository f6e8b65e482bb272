package searchitems

import calcs.ListItem

/**
 * The line between two calculators of the search results.
 */
object SearchDivider : ListItem()

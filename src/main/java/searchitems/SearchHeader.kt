package searchitems

import calcs.ListItem

/**
 * The gap before a block of the search results.
 */
object SearchHeader : ListItem()

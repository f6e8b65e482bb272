package searchitems

import calcs.ListItem
import external.ExternalApp

/**
 * The promotion row for a companion app that is not installed.
 */
data class UpdateItem(val listener: ExternalApp) : ListItem()

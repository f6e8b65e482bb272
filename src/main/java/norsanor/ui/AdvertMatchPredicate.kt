/*
 * Matches a list item by identity against one advert image, so that advert can be removed from a
 * list.
 */
package norsanor.ui

import calcs.ListItem
import calcs.ImageModel

class AdvertMatchPredicate(
    private val kind: Int,
    private val advertView: ImageModel
) : (ListItem) -> Boolean {

    override fun invoke(p1: ListItem) = p1 === advertView
}

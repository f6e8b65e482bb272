package calcs

/**
 * A blank gap between the blocks of the calculators list.
 */
object SpaceItem : ListItem()

package calcs

/**
 * A browse row of the calculators list; sequences.SwitchFunction's consumeBrowse checks for it.
 */
class BrowseItem : ListItem()

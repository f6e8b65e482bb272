package calcs

// One class each for the rows of the calculators list, under the names the adapter uses.
typealias CalculatorItem = ListItem
/**
 * These are aliases only: each name is the same class, so instanceof checks on either name agree.
 */
typealias FavoritesView = CounterModel
typealias AdvertView = ImageModel
typealias CalcItem = CalcItemView
typealias TagItem = TagView

package calcs

// The list's view holders under the names the adapter uses.
typealias FavoritesViewHolder = PaywallViewHolder
typealias TagViewHolder = LinkViewHolder
typealias EmptyViewHolder = HeaderViewHolder
typealias ShowAllViewHolder = ButtonViewHolder
typealias ItemsDiffCallback = DiffCallback

package app.deeplink

// Other names under which ActionDispatcher reads these deep links.

/** The favourites link, read by ActionDispatcher kind 0. */
typealias FavoritesAdapter = FavoritesDeepLink

/** The item link, read by ActionDispatcher kind 6. */
typealias ViewMapHolder = ItemDeepLink

/** The browse (map or list) link, read by ActionDispatcher kind 7. */
typealias BrowseModeDeepLink = MapDeepLink

/** The store collaboration link, read by ActionDispatcher kind 12. */
typealias StoreCollaborationDeepLink = StoreDetailCollaborationDeepLink

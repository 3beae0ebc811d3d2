package app.data.repository

/**
 * The items repository the item screens read: items, favourites and buckets all come from
 * [DiscoverRepository].
 */
typealias ItemRepository = DiscoverRepository

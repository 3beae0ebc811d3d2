package app.flashsale.item

/**
 * What the user asked for on the flash sale item screen: to favourite the item or to get
 * directions to its store.
 */
enum class SeltaRiaEvent {
    Favorite,
    Direction,
}

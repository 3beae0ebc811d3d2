package app.tracking

/**
 * One item seen in a list: the item, the bucket (filler and display type) it was shown in, its
 * position in the bucket and the bucket's position in the feed.
 */
data class DiscoverImpression(
    val itemId: String,
    val fillerType: String? = null,
    val displayType: String? = null,
    val position: Int = 0,
    val verticalPosition: Int = 0,
    /** The deep link the item's screen was opened from, for an item seen on its own screen. */
    val deeplinkId: String? = null,
)

package discoveritems

import app.discover.DiscoverItem

/**
 * Stand-in card of an empty item list; [first] tells the two placeholders apart.
 */
data class PlaceholderItem(val first: Boolean) : DiscoverItem

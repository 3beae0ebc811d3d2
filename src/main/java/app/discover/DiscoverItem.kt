package app.discover

/**
 * An entry of an item list in the discover feed (an item or a placeholder card).
 */
interface DiscoverItem {
    /**
     * True when [other] would be drawn exactly like this entry, so a list diff can keep its row.
     */
    fun displayedParametersAreEqual(other: DiscoverItem): Boolean = this == other
}

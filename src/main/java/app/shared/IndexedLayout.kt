package app.shared

import java.util.ArrayList
import java.util.HashMap

/**
 * Records where each item starts and how large it is, keyed by the item's key, so that
 * resizing one item shifts the start of the items that come after it.
 */
class IndexedLayout(public val startIndex: Int, public val items: ArrayList<LayoutItem>) {
    @JvmField
    val orderedEntries = ArrayList<Entry>()
    val lazyKeyMap = lazy { items.associateBy { it.key } }
    val entriesByKey = HashMap<Int, Entry>()

    var pendingDelta: Int = 0

    /**
     * A negative start index is rejected. Starts are running sums of sizes from 0, so sizes 3, 5
     * and 2 give starts 0, 3 and 8.
     */
    init {
        if (startIndex < 0) {
            throw IllegalArgumentException("Invalid start index")
        }

        var currentOffset = 0
        // A duplicate key replaces the earlier entry, but the offset still advances.
        items.forEachIndexed { index, item ->
            entriesByKey[item.key] = Entry(index, currentOffset, item.size)
            currentOffset += item.size
        }
    }

    public fun indexOf(item: LayoutItem): Int {
        val entry = entriesByKey[item.key]
        // Returns -1 when the key is absent.
        return entry?.start ?: -1
    }

    public fun resizeItem(key: Int, newSize: Int): Boolean {
        val entry: Entry? = this.entriesByKey[key]
        if (entry == null) {
            return false
        }

        val start = entry.start
        val delta = newSize - entry.size
        entry.size = newSize
        // Other entries starting at or after this one shift by delta unless the result would be
        // negative. Resizing the item at 3 from 5 to 7 moves the start at 8 to 10.
        if (delta != 0) {
            this.entriesByKey.values.forEach {
                if (it.start >= start && it != entry) {
                    val index = it.start + delta
                    if (index >= 0) {
                        it.start = index
                    }
                }
            }
        }
        return true
    }
}

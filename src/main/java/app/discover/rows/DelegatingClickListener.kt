/*
 * Sends an event to one of BucketListAdapter's listeners, chosen by kind.
 */
package app.discover.rows

import app.discover2.BaseItemView
import v1.EventListener
import app.discover.DiscoverItem

internal class DelegatingClickListener(
    private val owner: BucketListAdapter,
    private val kind: Int,
) : EventListener {
    override fun onEvent(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 casts the value to BaseItemView, and the cast throws for any other value.
                val clickedItem = value as BaseItemView
                owner.itemClickListener?.onItemClick(clickedItem, owner.itemType)
            }
            else -> (value as DiscoverItem?)?.let {
                owner.listener?.onEvent(it)
            }
        }
    }
}

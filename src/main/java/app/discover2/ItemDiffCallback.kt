/*
 * Lets DiffUtil compare the adapter's current list with the incoming one. Placeholders match by
 * equality and items match by item id. A matched row is redrawn only when its displayed parameters
 * differ.
 */
package app.discover2

import androidx.recyclerview.widget.DiffUtil
import com.app.tgtg.model.remote.item.response.Item
import app.discover.DiscoverItem
import discoveritems.PlaceholderItem

class ItemDiffCallback (
    private val oldList: ArrayList<DiscoverItem>,
    private val newList: ArrayList<DiscoverItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newViewItem = newList[newItemPosition]
        val oldViewItem = oldList[oldItemPosition]
        // Mixed pairs, or kinds other than these two, never match. Such a row is removed and
        // inserted rather than moved.
        return if (newViewItem is PlaceholderItem && oldViewItem is PlaceholderItem) {
            newViewItem == oldViewItem
        } else if (newViewItem is Item && oldViewItem is Item) {
            newViewItem.information.itemId == oldViewItem.information.itemId
        } else false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].displayedParametersAreEqual(
                newList[newItemPosition])
    }
}

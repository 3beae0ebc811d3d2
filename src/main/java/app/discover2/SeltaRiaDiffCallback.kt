/*
 * Compares two lists of flash sale items for DiffUtil. Items count as the same when their
 * information.itemId matches, and their contents count as equal when displayedParametersAreEqual
 * says so. An item whose itemId stays but whose shown fields change is reported as a change, not
 * as a removal plus an insertion.
 */
package app.discover2

import androidx.recyclerview.widget.DiffUtil
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

class SeltaRiaDiffCallback(
    val oldList: ArrayList<SeltaRiaItem>,
    val newList: ArrayList<SeltaRiaItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition].information.itemId == oldList[oldItemPosition].information.itemId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].displayedParametersAreEqual(newList[newItemPosition])
    }
}

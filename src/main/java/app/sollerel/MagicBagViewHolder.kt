/*
 * Holds one MagicBag row of StoreItemsAdapter. The adapter sets item on each bind and registers
 * this holder as the row's click listener, so a click acts on the most recently bound item.
 */
package app.sollerel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.ActivityNavigator
import app.scroll.getItemActivityClass
import app.ui.binding.ItemRowBinding
import com.app.tgtg.model.remote.item.response.BasicItem

class MagicBagViewHolder(val adapter: StoreItemsAdapter, val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    var item: BasicItem? = null

    override fun onClick(v: View) {
        // Before the first bind item is still null, so a click does nothing.
        val item = item ?: return
        // Passes the item's activity class, the adapter's activity, the item id and the adapter's
        // storeId on to ActivityNavigator.consumeRedeemCode.
        ActivityNavigator.consumeRedeemCode(item.getItemActivityClass(),
            adapter.activity,
            item.information.itemId.value,
            null,
            "MAP",
            null,
            false,
            false,
            false,
            adapter.storeId,
            null,
            null)
    }
}

/*
 * Wires each store item card to the item screen. The click handler reads the item bound to the
 * card at the moment of the tap.
 */
package app.ui.storeitems

import androidx.recyclerview.widget.RecyclerView
import app.navigator.ItemViewNavigator
import app.scroll.findActivity
import app.scroll.getItemActivityClass
import com.app.tgtg.model.remote.item.response.BasicItem

/** Holds one [ItemView] of a [StoreItemsAdapter]; tapping the card opens its item. */
class ItemViewHolder(val adapter: StoreItemsAdapter, val view: ItemView) : RecyclerView.ViewHolder(view) {

    init {
        view.setOnClickListener {
            // A card with no item, or with an item that is not a BasicItem, does nothing.
            val item = view.item as? BasicItem ?: return@setOnClickListener
            // Nothing opens when the view's context leads to no activity.
            val activity = view.context.findActivity() ?: return@setOnClickListener
            ItemViewNavigator.openItem(
                item.getItemActivityClass(),
                activity,
                item.information.itemId,
                null,
                "STORE",
                screenName = "Screen_Store",
            )
        }
    }
}

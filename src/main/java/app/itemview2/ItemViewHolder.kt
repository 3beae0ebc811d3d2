/*
 * Wraps a DiscoverBasicItemRow for ItemAdapter and registers itself as the row's click listener,
 * so a tap passes the bound item's id to ActivityNavigator.consumeRedeemCode with the host
 * activity.
 */
package app.itemview2

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.ActivityNavigator
import app.discover2.BaseItemView
import app.discover2.DiscoverBasicItemRow
import app.listeners.ViewModelFactoryProvider
import com.app.tgtg.model.remote.item.response.Item

class ItemViewHolder(val adapter: ItemAdapter, discoverItemView: DiscoverBasicItemRow) :
    RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    /**
     * Typed as BaseItemView, so the holder uses only that type's members even though it is built
     * from a DiscoverBasicItemRow.
     */
    val discoverItemView: BaseItemView

    init {
        this.discoverItemView = discoverItemView
        discoverItemView.setOnClickListener(this)
        discoverItemView.favoriteOnClickLister = ViewModelFactoryProvider(this, 24)
    }

    override fun onClick(v: View) {
        ActivityNavigator.consumeRedeemCode(
            hostActivity = itemView.context as Activity,
            itemId = (discoverItemView.item as Item).information.itemId.value,
            longDescription = "Sold_Out"
        )
    }
}

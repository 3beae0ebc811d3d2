/*
 * Wraps one discover row view and routes its taps. A tap on the row goes to the adapter's item
 * click listener, which is read at click time. A tap on the favourite control goes to the
 * favourite listener together with the row's item.
 */
package app.discover2

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.scroll.isNetworkConnected
import app.ui.storeitems.ItemView
import com.app.tgtg.R
import app.itemlist.ActionDispatcher

class ItemViewHolder(
    val adapter: ItemListAdapter,
    val discoverItemView: BaseItemView
) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    init {
        discoverItemView.setOnClickListener(this)
        // A tap on the favourite control hands the row's item to the adapter's favourite listener.
        discoverItemView.favoriteOnClickLister = { adapter.favoriteClickListener?.onEvent(discoverItemView.item) }
    }

    /**
     * With no network, a tap only shows a toast. Otherwise only basic rows and ItemView rows are
     * forwarded, and the listener receives the view itself rather than its item.
     */
    override fun onClick(v: View) {
        if (!discoverItemView.context.isNetworkConnected) {
            Toast.makeText(discoverItemView.context, discoverItemView.context.getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
            return
        }
        adapter.itemClickListener?.let {
            when (discoverItemView) {
                is DiscoverBasicItemRow,
                is ItemView -> {
                    it.onEvent(discoverItemView)
                }
            }
        }
    }
}

/*
 * Shows a store's items as a horizontally scrolling, snapping grid of item cards. The constructor
 * sets up the layout manager and the snap helper. bindStore must then be called to attach an
 * adapter over the items, which gives the last-row cards the wide width.
 */
package app.ui.storeitems

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import app.ui.binding.EmptyStateBinding

class StoreItemsView(
    context: StoreViewActivity,
    items: List<BasicItem>,
    val headerText: String?,
    val footerText: String?
) : BaseModule(context, 0) {

    val items: List<BasicItem> = items

    private val binding = EmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Two rows when there are at least two items, so the horizontal grid fills columns top
        // then bottom; with one item or none a single row.
        val gridLayoutManager = GridLayoutManager(
            context, if (items.size > 1) 2 else 1, RecyclerView.HORIZONTAL, false
        )
        binding.dDataList.layoutManager = gridLayoutManager

        // After a fling, the card nearest the centre snaps into place.
        LinearSnapHelper().attachToRecyclerView(binding.dDataList)
    }

    override fun bindStore(store: StoreInformation) {
        setStore(store)

        binding.vEmptyState.text = context.getText(R.string.store_view_no_items)
        // Each call builds a new adapter over the same items list and replaces the old one.
        val adapter = StoreItemsAdapter(items, headerText, footerText)
        (binding.dDataList as RecyclerView).adapter = adapter
    }
}

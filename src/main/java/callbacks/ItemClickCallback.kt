package callbacks

import android.view.View
import app.itemlist.ItemAdapterDelegate
import bucketscreen.StoreEntry
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity

/**
 * Row click of the bucket screen ([kind] 4): an item row opens the item, a store row the store.
 * The clicked row is the view's tag.
 */
class ItemClickCallback(private val activity: BrowseBucketActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (val row = view.tag) {
            is ItemAdapterDelegate -> row.item?.let { activity.openItem(it) }
            is StoreEntry -> row.store.storeId?.let { activity.openStore(it) }
        }
    }
}

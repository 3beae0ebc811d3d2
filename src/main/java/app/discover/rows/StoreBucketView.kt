package app.discover.rows

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.discover2.StoreInfoListAdapter
import app.ui.binding.RecyclerPanelBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreBucketRow
import v1.EventListener

/**
 * Feed row of a store bucket: the bucket's title and its stores in a horizontal list; a store
 * click goes to [itemConsumer] with the store list's adapter.
 */
class StoreBucketView(context: Context) : BaseRow(context, 5) {

    lateinit var binding: RecyclerPanelBinding
    lateinit var itemAdapter: StoreInfoListAdapter
    var itemConsumer: BinaryCallbackAdapter? = null

    var viewPool: RecyclerView.RecycledViewPool? = null
        set(value) {
            field = value
            if (value != null) binding.recyclerView.setRecycledViewPool(value)
        }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is StoreBucketRow) return
        bucket = discoverRow.storeBucket
        binding.titleText.text = bucket.bucketTitle
        itemAdapter.submitList(bucket.displayType, bucket.stores.orEmpty(), bucket.fillerType)
    }

    /** Hands a clicked store to the row's consumer. */
    class StoreClickCallback(
        private val view: StoreBucketView,
        private val adapter: StoreInfoListAdapter,
    ) : EventListener {
        override fun onEvent(value: Any?) {
            view.itemConsumer?.accept(value, adapter)
        }
    }
}

package app.discover.rows

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.discover2.ItemListAdapter
import app.manufacturer.DiscoverActionLambda
import app.tracking.DiscoverImpression
import app.ui.binding.RecyclerPanelBinding
import app.util.DiscountLabelMapper
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import app.listeners.ItemClickListener
import v1.EventListener
import v1.a_2

/**
 * The default feed row: an item bucket's title, its items in a horizontal list and a "see all"
 * footer opening the bucket screen. Item clicks go to [itemConsumer] with the item list's
 * adapter, favourite clicks to [favoriteClickConsumer].
 */
class BucketListAdapter(context: Context, variant: Int) : BaseRow(context, variant) {

    lateinit var binding: RecyclerPanelBinding
    lateinit var itemAdapter: ItemListAdapter
    lateinit var layoutManager: LinearLayoutManager

    /** Injected with the other row dependencies (see FavoritesBaseView). */
    lateinit var discountLabelMapper: DiscountLabelMapper

    override fun onInject(component: AppComponent) {
        super.onInject(component)
        discountLabelMapper = component.discountLabelMapperProvider.get() as DiscountLabelMapper
    }

    /** Position of this row in the feed, set before each bind. */
    var verticalPosition = 0

    var itemConsumer: BinaryCallbackAdapter? = null
    var favoriteClickConsumer: a_2? = null
    var favoriteAdapterConsumer: a_2? = null

    /** Gets item view clicks, with [itemType] telling which list they came from. */
    val itemClickListener: ItemClickListener?
        get() = itemConsumer

    /** The item list; item clicks are reported with it. */
    val itemType: ItemListAdapter
        get() = itemAdapter

    /** Gets favourite clicks on the items. */
    val listener: EventListener?
        get() = favoriteClickConsumer?.let { consumer ->
            object : EventListener {
                override fun onEvent(value: Any?) = consumer.b(value)
            }
        }

    var viewPool: RecyclerView.RecycledViewPool? = null
        set(value) {
            field = value
            if (value != null) binding.recyclerView.setRecycledViewPool(value)
        }

    private var impressionListener: ((DiscoverImpression) -> Unit)? = null
    private var boundBucket: DiscoverBucket? = null

    /** Gets an impression for every item shown on screen (see [trackImpressions]). */
    val bucketImpressionListener: ((DiscoverImpression) -> Unit)?
        get() = impressionListener

    fun setBucketImpressionListener(listener: (DiscoverImpression) -> Unit) {
        impressionListener = listener
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is DiscoverBucket) return
        bucket = discoverRow
        boundBucket = discoverRow
        binding.titleText.text = discoverRow.bucketTitle
        val items = discoverRow.items ?: arrayListOf<BasicItem>()
        itemAdapter.submitList(discoverRow.displayType, items, discoverRow.fillerType)
        // The "see all" footer opens the bucket screen with this bucket.
        val seeAll = DiscoverActionLambda(this, 26)
        binding.footerLayout.setOnClickListener { seeAll(it) }
        binding.emptyText.visibility = if (items.isEmpty()) VISIBLE else GONE
        // The favourites row hands its item list to the screen, which submits later favourites
        // updates to it.
        if (discoverRow.displayType == "FAVORITES") favoriteAdapterConsumer?.b(itemAdapter)
    }

    /** Reports an impression for each item of this bucket that is on screen. */
    fun trackImpressions() {
        val listener = impressionListener ?: return
        val bucket = boundBucket ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first < 0 || last < first) return
        val items = bucket.items ?: return
        for (position in first..minOf(last, items.size - 1)) {
            listener(DiscoverImpression(items[position].information.itemId.value, bucket.fillerType, bucket.displayType, position, verticalPosition))
        }
    }
}

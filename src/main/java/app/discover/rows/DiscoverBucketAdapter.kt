/*
 * Supplies the rows of the discover screen to a RecyclerView and builds a custom row view for each
 * row's layout resource id. Callers fill rows and set the optional consumer callbacks before view
 * holders are created, because onCreateViewHolder copies the callbacks as they are then into each
 * new row view, wrapped in adapter objects; callbacks assigned later reach only views created
 * afterwards. onBindViewHolder hands each row to its view through setDiscoverRow. One
 * RecycledViewPool is given to the nested horizontal lists so their item views can be reused
 * across rows.
 */
package app.discover.rows

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseDataBinding
import app.discover.removal.SelfRemovalRunnable
import app.discover2.ItemListAdapter
import app.discover2.StoreInfoListAdapter
import app.listeners.NestedRowListener
import app.ui.binding.AbstractButtonTextBinding
import app.ui.binding.AbstractButtonsBinding
import app.ui.binding.ButtonRowBinding
import app.ui.binding.CityGuideBucketBinding
import app.ui.binding.DescriptionRowBinding
import app.ui.binding.DiscoverLocationBaseBinding
import app.ui.binding.QuantityBucketBinding
import app.ui.binding.RecyclerPanelBinding
import app.ui.binding.SpacerRowBinding
import app.color.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.google.android.material.card.MaterialCardView

class DiscoverBucketAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These consumers are nullable; if one is null when a view is created, that view receives null
     * instead of a wrapper and keeps it.
     */
    var itemConsumer: ((Any, Any) -> Unit)? = null
    var bucketItemConsumer: ((Any, Any) -> Unit)? = null
    var favoriteAdapterConsumer: ((Any?) -> Unit)? = null
    var favoriteClickConsumer: ((Any?) -> Unit)? = null
    var rowRemovedConsumer: ((Any?) -> Unit)? = null
    var emptyCallback: (() -> Unit)? = null
    var seltaRiaConsumer: ((Any, Any) -> Unit)? = null
    var rowTypeMapper: (Any?) -> Unit = {}
    /**
     * The position in this list is the adapter position, and each row's layoutFile doubles as its
     * view type.
     */
    val rows: MutableList<DiscoverRow> = ArrayList()
    /**
     * Shared by the nested horizontal RecyclerViews of store rows and default list rows, so their
     * item views come from one pool.
     */
    val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Linear scan that matches on exact runtime class, so subclasses do not match; for rows [A, B,
     * B] and any B row the result is 1, and -1 when no row of that class exists.
     */
    fun indexOfRowType(row: DiscoverRow): Int {
        val rowType: Class<*> = row.javaClass
        for (i in rows.indices) {
            if (rows[i].javaClass == rowType) {
                return i
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * Because view types are layout resource ids, onCreateViewHolder switches on the same ids, and
     * an id it doesn't know falls to the default list row.
     */
    override fun getItemViewType(position: Int): Int {
        return rows[position].layoutFile
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe to cast because onCreateViewHolder only ever returns BucketViewHolder.
        holder as BucketViewHolder
        val row = rows[position]
        val bucketView = holder.bucketView
        // Only list rows track their vertical position, and it is reset on every bind because a
        // recycled view can come back at a different position.
        if (bucketView is BucketListAdapter) {
            bucketView.verticalPosition = position
        }
        // Row views filter by row type themselves; BucketTitleView, for instance, returns early
        // for anything but an EmptyTitleBucketRow.
        holder.bucketView.setDiscoverRow(row)

        // Recommendation rows are never recycled
        if (row is DiscoverBucket && row.displayType == "RECOMMENDATIONS") {
            holder.setIsRecyclable(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder{
        // Each branch builds the view for one layout id; where layout params are set,
        // RecyclerView.LayoutParams(-1, -2) means match-parent width and wrap-content height.
        val rowView: DiscoverRowView = when (viewType) {
            2131558573 -> ProgressBucketView(parent.context)
            2131558577 -> {
                val progressView = CarouselBucketView(parent.context)
                progressView.setSelfRemovalRunnable(SelfRemovalRunnable(1, progressView, this))
                progressView
            }
            // Inflates without attaching, adds the child by hand, then checks each required child
            // in turn. missingId always holds the id being checked, so the NullPointerException
            // names the first one absent. onCardClicked starts as a no-op and is replaced only
            // when every child was found.
            2131558579 -> run {
                val context = parent.context
                val cityBucketView = CityGuideBucketView(context, 1)
                cityBucketView.onCardClicked = {}
                val view = LayoutInflater.from(context).inflate(2131558579, cityBucketView, false)
                cityBucketView.addView(view)
                val layout = view as ConstraintLayout
                // Example: if the recycler child exists but the title child does not, missingId
                // has already moved to the second id, so that id's resource name is reported.
                var missingId = 2131362811
                val recyclerView = ViewFinder.findChildViewById(view, 2131362811) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131363978
                    val titleView = ViewFinder.findChildViewById(view, 2131363978) as AppCompatTextView?
                    if (titleView != null) {
                        cityBucketView.binding = CityGuideBucketBinding(layout, recyclerView, titleView)
                        cityBucketView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                        cityBucketView.onCardClicked = BucketEventHandler(this, 1)
                        return@run cityBucketView
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2131558580 -> {
                val buttonBucketView = ButtonBucketView(parent.context)
                buttonBucketView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                buttonBucketView
            }
            2131558581 -> {
                val context = parent.context
                val titleView = BucketTitleView(context)
                val inflater = LayoutInflater.from(context)
                titleView.binding =
                    BaseDataBinding.inflateInternal(inflater, 2131558581, titleView, true, null) as AbstractButtonTextBinding
                titleView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                titleView
            }
            // Same lookup pattern, one level deeper. The header's children are checked first
            // against headerMissingId, and a failure there is reported through the header's
            // resources. The card's icon, title and description are then checked against
            // missingId.
            2131558582 -> run {
                val context = parent.context
                val notifyCard = DiscoverBucketView(context, 2)
                val view = LayoutInflater.from(context).inflate(2131558582, notifyCard, false)
                notifyCard.addView(view)
                var missingId = 2131362465
                val header = ViewFinder.findChildView(view, 2131362465)
                if (header != null) {
                    var headerMissingId = 2131362463
                    val animationView = ViewFinder.findChildViewById(header, 2131362463) as LottieAnimationView?
                    if (animationView != null) {
                        val headerLayout = header as ConstraintLayout
                        headerMissingId = 2131363862
                        val headerText = ViewFinder.findChildViewById(header, 2131363862) as AppCompatTextView?
                        if (headerText != null) {
                            val headerBinding =
                                ButtonRowBinding(headerLayout, animationView, headerLayout, headerText, 3)
                            // From here on, a failure points missingId at the card-level id being
                            // checked and reaches the throw after the nested ifs.
                            missingId = 2131362854
                            val iconView = ViewFinder.findChildViewById(view, 2131362854) as AppCompatImageView?
                            if (iconView != null) {
                                missingId = 2131363861
                                val titleView = ViewFinder.findChildViewById(view, 2131363861) as AppCompatTextView?
                                if (titleView != null) {
                                    missingId = 2131363863
                                    val descriptionView =
                                        ViewFinder.findChildViewById(view, 2131363863) as AppCompatTextView?
                                    if (descriptionView != null) {
                                        val cardView = view as MaterialCardView
                                        notifyCard.binding =
                                            DiscoverBucketBinding(cardView, headerBinding, iconView, titleView, descriptionView)
                                        notifyCard.layoutParams = RecyclerView.LayoutParams(-1, -2)
                                        // The dismissal callback used by BucketClickListener is
                                        // set only on a card whose children were all found.
                                        notifyCard.notifyCardDismissed = BucketEventHandler(this, 0)
                                        return@run notifyCard
                                    }
                                }
                            }
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(headerMissingId))
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2131558587 -> {
                // The wrappers are built now from the consumers as they currently are; a null
                // consumer gives a null wrapper.
                val adapterHolder = AdapterBinder(parent.context)
                adapterHolder.setSeltaRiaConsumer(seltaRiaConsumer?.let { BinaryCallbackAdapter(it, 1) })
                adapterHolder.setFavoriteClickConsumer(favoriteClickConsumer?.let { FunctionCallbackWrapper(0, it)})
                adapterHolder
            }
            2131558589 -> {
                val context = parent.context
                val descriptionRow = DescriptionDiscoverRow(context)
                val inflater = LayoutInflater.from(context)
                descriptionRow.binding =
                    BaseDataBinding.inflateInternal(inflater, 2131558589, descriptionRow, true, null) as DescriptionRowBinding
                descriptionRow.layoutParams = RecyclerView.LayoutParams(-1, -2)
                descriptionRow
            }
            2131558592 -> PlaceholderDiscoverRow(parent.context)
            2131558593 -> {
                val spacerRow = SpacerDiscoverRow(parent.context)
                val inflater = LayoutInflater.from(spacerRow.context)
                spacerRow.binding =
                    BaseDataBinding.inflateInternal(inflater, 2131558593, spacerRow, true, null) as SpacerRowBinding
                spacerRow.layoutParams = RecyclerView.LayoutParams(-1, -2)
                spacerRow
            }
            2131558594 -> {
                val selfRemovingView = SelfRemovingBucketView(parent.context)
                selfRemovingView.selfRemovalRunnable = SelfRemovalRunnable(2, selfRemovingView, this)
                selfRemovingView
            }
            2131558598 -> {
                val context = parent.context
                val locationView = LocationBucketView(context, 4)
                val inflater = LayoutInflater.from(context)
                locationView.binding =
                    BaseDataBinding.inflateInternal(inflater, 2131558598, locationView, true, null) as DiscoverLocationBaseBinding
                locationView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                locationView
            }
            // Store rows hold a StoreInfoListAdapter with a horizontal LinearLayoutManager. The
            // store click callback is given both the view and its adapter.
            2131558600 -> {
                val carouselView = StoreBucketView(parent.context)
                val inflater = LayoutInflater.from(carouselView.context)
                // Shares the recycler panel layout with the default bucket row
                carouselView.binding =
                    BaseDataBinding.inflateInternal(inflater, 2131558575, carouselView, true, null) as RecyclerPanelBinding
                carouselView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                val manager = LinearLayoutManager(parent.context)
                manager.orientation = RecyclerView.HORIZONTAL
                carouselView.binding.recyclerView.layoutManager = manager
                val storeAdapter = StoreInfoListAdapter()
                carouselView.itemAdapter = storeAdapter
                storeAdapter.clickListener = StoreBucketView.StoreClickCallback(carouselView, storeAdapter)
                carouselView.binding.recyclerView.adapter = storeAdapter
                carouselView.viewPool = viewPool
                // Store rows receive bucketItemConsumer, whereas the default list row receives
                // itemConsumer.
                carouselView.itemConsumer = bucketItemConsumer?.let { BinaryCallbackAdapter(it, 0) }
                carouselView
            }
            2131558602 -> {
                val context = parent.context
                val quantityView = QuantityBucketView(context)
                val inflater = LayoutInflater.from(context)
                quantityView.binding =
                    BaseDataBinding.inflateInternal(inflater, 2131558602, quantityView, true, null) as QuantityBucketBinding
                quantityView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                quantityView
            }
            2131558849 -> {
                val context = parent.context
                val instagramRow = InstagramDiscoverRow(context)
                instagramRow.layoutParams = RecyclerView.LayoutParams(-1, -2)
                instagramRow
            }
            else -> {
                val bucketListAdapter = BucketListAdapter(parent.context, 0)
                val inflater = LayoutInflater.from(bucketListAdapter.context)
                bucketListAdapter.binding =
                    BaseDataBinding.inflateInternal(inflater, 2131558575, bucketListAdapter, true, null) as RecyclerPanelBinding
                bucketListAdapter.layoutParams = RecyclerView.LayoutParams(-1, -2)
                // The item adapter is built from the row view's discount label mapper, so the
                // mapper must already exist on a new BucketListAdapter.
                val discountLabelMapper = bucketListAdapter.discountLabelMapper
                val itemAdapter = ItemListAdapter(discountLabelMapper)
                bucketListAdapter.itemAdapter = itemAdapter
                // One callback class serves both listeners and is told apart by code: 0 for item
                // clicks, 1 for favorite clicks.
                itemAdapter.itemClickListener = BucketListCallback(bucketListAdapter, 0)
                itemAdapter.favoriteClickListener = BucketListCallback(bucketListAdapter, 1)
                val layoutManager = LinearLayoutManager(parent.context)
                // The view and its RecyclerView share this one manager object, so the horizontal
                // orientation set afterwards applies to both.
                bucketListAdapter.layoutManager = layoutManager
                layoutManager.orientation = RecyclerView.HORIZONTAL
                bucketListAdapter.binding.recyclerView.layoutManager = bucketListAdapter.layoutManager
                bucketListAdapter.binding.recyclerView.adapter = itemAdapter
                bucketListAdapter.binding.recyclerView.addOnScrollListener(ScrollCallback(bucketListAdapter, 6))
                bucketListAdapter.binding.recyclerView.addOnItemTouchListener(NestedRowListener(bucketListAdapter, 2))
                bucketListAdapter.setBucketImpressionListener(BucketEventHandler(this, 2))
                bucketListAdapter.viewPool = viewPool
                // Each list row gets its own wrapper around the shared consumer, built with code 2
                // here where store rows use 0.
                bucketListAdapter.itemConsumer = itemConsumer?.let { BinaryCallbackAdapter(it, 2) }
                bucketListAdapter.favoriteClickConsumer = favoriteClickConsumer?.let { FunctionCallbackWrapper(0, it) }
                bucketListAdapter.favoriteAdapterConsumer = favoriteAdapterConsumer?.let { FunctionCallbackWrapper(0, it) }
                bucketListAdapter
            }
        }
        return BucketViewHolder(rowView)
    }
}

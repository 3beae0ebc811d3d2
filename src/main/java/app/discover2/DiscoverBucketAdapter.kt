/*
 * Shows one discover bucket as a header row followed by its flash sale cards. In horizontal
 * display the header is a button row, and in vertical display it shows the bucket's description.
 * updateBucket diffs the old and new items and sends the changes shifted by one position to make
 * room for the header. onBindViewHolder binds each card through FlashSaleViewHolder.bindFlashSale,
 * then applies the width and text styles for the display type. onViewRecycled stops a card's
 * countdown when its holder is reused. The description row reads bucket, so updateBucket must run
 * before that row is bound.
 */
package app.discover2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.color.ViewFinder
import app.favorites.ActionLambda
import app.seltaria.FavoriteChangedCallback
import app.util.PriceFormatter
import app.listeners.ItemClickListener
import app.manufacturer.DiscoverActionLambda
import app.scroll.isNullOrEmpty
import app.scroll.loadImage
import app.scroll.loadRestImageWithFallback
import app.scroll.scaleByDensity
import app.scroll.setOnClickHandler
import app.text.applyTextStyle
import app.time.parseToMillis
import app.tracking.DiscoverImpression
import app.ui.binding.InvisibleButtonBinding
import app.ui.binding.StampCardBinding
import app.ui.binding.StoreSignupBinding
import app.ui.binding.ThreeImageBinding
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import v1.EventListener

class DiscoverBucketAdapter(val displayType: DisplayType) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SeeAllButtonHolder {

    /**
     * Adapter position p shows items[p - 1]; position 0 is always the header.
     */
    val items = ArrayList<SeltaRiaItem>()

    var listener: ItemClickListener? = null
    var callback: EventListener? = null
    var onDataChanged: (() -> Unit)? = null
    override var onSeeAllButtonClicked: () -> Unit = {}

    /** Gets the impressions of the cards the list reports. */
    var impressionListener: ((DiscoverImpression) -> Any?)? = null

    /** Gets the clicked flash sale item (the list screen's way of setting [listener]). */
    var flashSaleClickListener: ((Any?) -> Unit)? = null
        set(value) {
            field = value
            // Clearing flashSaleClickListener also clears listener. The wrapper passes on only the
            // item and ignores the adapter argument.
            listener = value?.let { onClick ->
                object : ItemClickListener {
                    override fun accept(item: Any?, adapter: Any?) = onClick(item)
                }
            }
        }

    /** Shows [bucket]. */
    fun submitBucket(bucket: DiscoverBucket) = updateBucket(bucket)

    /**
     * Uninitialized until updateBucket runs; binding the description row before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bucket: DiscoverBucket
    lateinit var fillerType: String

    fun updateBucket(bucket: DiscoverBucket) {
        this.bucket = bucket
        fillerType = bucket.fillerType

        // A null list counts as empty, and entries that are not SeltaRiaItem are dropped.
        val unsafeItems: List<Any> = bucket.items ?: emptyList()
        val newItems = ArrayList(unsafeItems.filterIsInstance<SeltaRiaItem>())

        // The callback holds items itself as the old list, so the diff must be computed before
        // items is cleared and refilled. Otherwise old and new would be the same list.
        val callback = SeltaRiaDiffCallback(items, newItems)
        val diff = DiffUtil.calculateDiff(callback)

        items.clear()
        items.addAll(newItems)

        // The list's positions sit one past the header row.
        diff.dispatchUpdatesTo(ItemOffsetUpdateCallback(this, 1))
    }

    // One header row before the flash sale items
    override fun getItemCount()=items.size + 1



    /**
     * Only position 0 gets a header type, chosen by displayType; every other position is a flash
     * sale card.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == 0) when(displayType) {
            DisplayType.HORIZONTAL -> 2131558585
            DisplayType.VERTICAL -> 2131558586
        } else 2131558584
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2131558584 -> {
                val binding = StampCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                FlashSaleViewHolder(this, binding)
            }
            2131558585 -> {
                val rootView =
                    LayoutInflater.from(parent.context)
                        .inflate(2131558585, parent, false)
                if (rootView == null) {
                    throw NullPointerException("rootView")
                }
                val button = rootView as TextView
                val binding = InvisibleButtonBinding(button, button, 1)
                ButtonViewHolder(this, binding)
            }
            2131558586 -> {
                val rootView =  LayoutInflater.from(parent.context)
                    .inflate(2131558586, parent, false)
                // The description view must exist in the inflated layout; if it is missing, the
                // exception names its resource.
                val descriptionText = ViewFinder.findView(rootView, 2131362392) as TextView?
                if (descriptionText == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(2131362392)
                    )
                }
                val binding = StoreSignupBinding(
                    1,
                    rootView as LinearLayout,
                    descriptionText
                )
                DescriptionViewHolder(binding)
            }

            else -> throw Exception("There is no match for viewType -> $viewType")
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is FlashSaleViewHolder -> {
                // Subtracting one skips the header; position 1 binds items[0].
                val item = items[position - 1]

                val nextPickUpInMillis = item.pickupInterval.intervalEnd?.parseToMillis()
                val currentTime = System.currentTimeMillis()

                // A card is hidden when the pickup end is missing, less than a second away, or
                // nothing is left. For example, an end 30 seconds away with 2 items left is shown
                // with timeLeft 30000; the same end with 0 items left is hidden.
                val shouldHide = nextPickUpInMillis?.let {
                    it - currentTime < 1000 || item.itemsAvailable < 1
                } ?: true
                // timeLeft is null only when the end time is missing, and then bindFlashSale
                // starts no countdown.
                val timeLeft = nextPickUpInMillis?.let {
                    it - currentTime
                }

                val adapter = holder.adapter
                FlashSaleViewHolder.bindFlashSale(holder, adapter, item, shouldHide, timeLeft)
                // This styling runs after bindFlashSale. Horizontal cards get a fixed 182dp width,
                // and vertical cards fill the parent's width.
                when(adapter.displayType) {
                    DisplayType.HORIZONTAL -> {
                        with(holder.binding) {
                            space.visibility = View.VISIBLE
                            (containerLayout as CardView).layoutParams.width = 182.scaleByDensity()
                            collectWithinTitle.applyTextStyle(2132083170)
                            collectTimer.applyTextStyle(2132083162)
                            (outOfTime as TextView).applyTextStyle(2132083162)
                            titleView.applyTextStyle(2132083156)
                            (stampView2 as TextView).applyTextStyle(2132083159)
                        }
                    }
                    DisplayType.VERTICAL -> {
                        with(holder.binding) {
                            space.visibility = View.GONE
                            (containerLayout as CardView).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            collectWithinTitle.applyTextStyle(2132083143)
                            collectTimer.applyTextStyle(2132083143)
                            (outOfTime as TextView).applyTextStyle(2132083143)
                            titleView.applyTextStyle(2132083137)
                            (stampView2 as TextView).applyTextStyle(2132083413)
                        }
                    }
                }

                with(holder.binding) {
                    // An empty URL sets a transparent image, so a reused holder does not keep the
                    // previous item's picture.
                    if(item.information.coverPicture.currentUrl.isNullOrEmpty()) {
                        (storeCoverImage as ImageView).setImageResource(android.R.color.transparent)
                    } else {
                        loadRestImageWithFallback(item.information.coverPicture.currentUrl, storeCoverImage as ImageView)
                    }
                    if(item.store.logoPicture.currentUrl.isNullOrEmpty()) {
                        (infoBinding as ThreeImageBinding).ivStoreLogo.setImageResource(android.R.color.transparent)
                    } else {
                        loadImage(item.store.logoPicture.currentUrl, (infoBinding as ThreeImageBinding).ivStoreLogo)
                    }
                    (countView as TextView).text = item.store.storeNameAndBranch
                    titleView.text = item.information.name
                    (headerView as TextView).text = PriceFormatter.formatDistance(item.distance)
                    (stampView2 as TextView).text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
                    val favoriteIcon = favIcon as FavoriteIconView
                    favoriteIcon.setFavorite(item.favorite, false, false)
                    favoriteIcon.setOnClickHandler(ActionLambda(adapter, item))
                }
                // The listener is registered on every bind, tying the item's favorite changes to
                // this holder's binding.
                item.setOnFavoriteChangedListener(FavoriteChangedCallback(holder.binding, 1))
            }
            is DescriptionViewHolder -> {
                // Reads the lateinit bucket, so updateBucket must have run first.
                val description = bucket.description
                (holder.binding.descriptionText as TextView).text = description
            }
            is ButtonViewHolder -> {
                val button = holder.binding.invisibleButton
                button.setOnClickHandler(DiscoverActionLambda(holder.adapter, 29))
            }
        }
    }

    /**
     * Cancelling here stops a reused holder's countdown from writing the old item's time into a
     * card bound to another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? FlashSaleViewHolder)?.let { flashSaleHolder ->
            if (flashSaleHolder.timerJob?.isActive == true) {
                flashSaleHolder.timerJob?.cancel()
                flashSaleHolder.timerJob = null
            }
        }
        super.onViewRecycled(holder)
    }


}

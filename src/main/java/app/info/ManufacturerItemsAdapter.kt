/*
 * Adapter for a vertical list of wrapped elements: getItemViewType turns each element's type into
 * one of eight codes, onCreateViewHolder inflates a binding and holder for that code, and
 * onBindViewHolder fills the holder from the element. Carousel rows host their own horizontal
 * RecyclerView fed by ManufacturerItemsAdapter2. When a carousel row is recycled, its scroll state
 * goes into carouselStates, keyed by adapter position, and it is restored the next time that
 * position binds. The NPS row reads npsScores, npsSelection and npsListener at bind time, so they
 * must be set before that row appears. textVariant is read only when a text holder is created.
 */
package app.info

import android.graphics.Paint
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.item.carousel.CarouselHolder
import app.item.carousel.CarouselScrollListener
import app.item.carousel.ItemViewHolder as DuoHolder
import app.item.carousel.ItemCardHolder
import app.nps.rating.NpsSelectionListener
import app.scroll.clearImage
import app.scroll.loadImageWithTransform
import app.scroll.loadRestImageWithFallback
import app.scroll.scaleByDensity
import app.scroll.setOnClickHandler
import app.ui.binding.ConstraintBaseBinding
import app.ui.binding.HeaderBinding
import app.ui.binding.NpsRatingBinding
import app.ui.binding.PairedItemBinding
import app.ui.binding.RecyclerTextBinding
import app.ui.binding.TagCardBinding
import app.ui.binding.TextBinding
import com.adyen.checkout.ui.core.a_2
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.adapteritems.CategoryCarouselCallback
import com.app.tgtg.activities.main.fragments.manufacturers.adapteritems.ItemCarouselCallback
import com.app.tgtg.model.remote.item.response.CategoryCarouselMnuV2
import com.app.tgtg.model.remote.item.response.DuoMnuV2
import com.app.tgtg.model.remote.item.response.HeaderMnuV2
import com.app.tgtg.model.remote.item.response.InfoMnuV2
import com.app.tgtg.model.remote.item.response.ItemCarouselMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.item.response.TextMnuV2
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import app.color.ColorResolver
import app.util.PriceFormatter

/**
 * A null items list gives a count of zero. showCarouselTitles reaches carousel holders as
 * showCategories, and showStoreIcon reaches item holders; both are fixed when each holder is
 * created.
 */
class ManufacturerItemsAdapter(
    val itemChangedCallback: ItemChangedCallback,
    val items: ArrayList<AdapterItemWrapper>?,
    val showCarouselTitles: Boolean,
    val showStoreIcon: Boolean
) : RecyclerView.Adapter<ElementViewHolder>() {

    /**
     * These codes are what getItemViewType returns and onCreateViewHolder switches on, so they
     * must stay distinct. Code 0 is left for element types that match none of them.
     */
    val viewTypeItem = 1
    val viewTypeHeader = 2
    val viewTypeText = 3
    val viewTypeNps = 4
    val viewTypeStory = 5
    val viewTypeDuo = 6
    val viewTypeSmallCards = 7
    val viewTypeItemCards = 8

    /**
     * These are read each time the NPS row binds, so changing them takes effect only after that
     * row is bound again.
     */
    var npsScores: List<Int>? = null
    var npsSelection: Int = 0
    var npsListener: NpsSelectionListener? = null
    /**
     * Captured by each TextViewHolder when it is created. A value above 0 gives 48 top and bottom
     * padding, and anything else gives 96.
     */
    var textVariant = 0

    /**
     * Keyed by adapter position, so a saved state belongs to whichever carousel occupies that
     * position when it binds again.
     */
    private val carouselStates = HashMap<Int, Parcelable?>()

    override fun getItemCount() = items?.size ?: 0

    /**
     * Compares the string form of the element type with the string form of each AdapterItemType.
     * Anything that matches none of them returns 0, which becomes an EmptyViewHolder whose card is
     * hidden.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items?.get(position)?.element?.elementType.toString()) {
            AdapterItemType.ITEM.toString() -> viewTypeItem
            AdapterItemType.ELEMENT_HEADER.toString() -> viewTypeHeader
            AdapterItemType.PARCEL_TEXT.toString() -> viewTypeText
            AdapterItemType.NPS.toString() -> viewTypeNps
            AdapterItemType.MANUFACTURER_STORY_CARD.toString() -> viewTypeStory
            AdapterItemType.DUO_ITEMS_V2.toString() -> viewTypeDuo
            AdapterItemType.SMALL_CARDS_CAROUSEL.toString() -> viewTypeSmallCards
            AdapterItemType.ITEM_CARDS_CAROUSEL.toString() -> viewTypeItemCards
            else -> 0
        }
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder made for the same view
     * type, so the two methods must keep their type codes in step.
     */
    override fun onBindViewHolder(holder: ElementViewHolder, position: Int) {

        if (getItemViewType(position) == viewTypeItem) {
            (holder as ItemViewHolder)
            val element = items?.get(position)
            if (element?.element is ItemMnuV2) {
                val item = element.element

                // Built before binding so that the card's click listener, set near the end of this
                // block, can receive it.
                val itemCard = ItemCardHolder(
                    item = item,
                    itemBinding = holder.binding,
                    callback = holder.changeCallback,
                    isCategory = holder.showStoreIcon
                )

                with (holder.binding) {
                    if (item == null) {
                        cardView.visibility = View.GONE
                        return
                    }

                    val itemInfo = item.item
                    val picture = itemInfo.coverPicture
                    val currentUrl = picture?.currentUrl

                    // The cover is cleared before the new URL loads, because this view may be
                    // reused from another row.
                    clearImage(ivStoreCoverImage)
                    loadRestImageWithFallback(currentUrl, ivStoreCoverImage)

                    titleText.text = itemInfo.itemName

                    // Both brand views are hidden when the brand is null. A brand without a
                    // logo URL still shows its name, with the logo hidden.
                    itemInfo.manufacturerItemProperties.brand?.let { brand ->
                        ivBrandLogo.visibility = View.GONE
                        // The logo was hidden just above and is shown again only when a logo URL
                        // exists, so a reused view never keeps an older row's logo.
                        brand.brandLogo?.currentUrl?.let { logoUrl ->
                            ivBrandLogo.visibility = View.VISIBLE
                            loadImageWithTransform(
                                logoUrl,
                                ivBrandLogo,
                                2131231430
                            )
                        }
                        tvBrandName.visibility = View.VISIBLE
                        tvBrandName.text = brand.brandName
                    } ?: run {
                        ivBrandLogo.visibility = View.GONE
                        tvBrandName.visibility = View.GONE
                    }


                    val price = PriceFormatter.formatPrice(
                        itemInfo.itemPrice,
                        1
                    )

                    extraText.text = price
                    // In-stock items get green price text, and items with zero stock get grey. The
                    // same stock test sets the alpha below.
                    val color = if (itemInfo.availableStock > 0) {
                        R.color.green
                    } else {
                        R.color.grey_6f
                    }
                    extraText.setTextColor(ColorResolver.getColor(root.context, color))

                    val tags = itemInfo.tags
                    // Null and empty tag lists both hide the tag view.
                    if (tags.isNullOrEmpty()) {
                        cvTags.visibility = View.GONE
                    } else {
                        cvTags.setTags(itemInfo.tags)
                        cvTags.visibility = if (itemInfo.tags.isNotEmpty()) View.VISIBLE else View.GONE
                    }

                    // Only fills the old-price text and adds the strike-through flag here; the
                    // final visibility is set at the end of this block.
                    itemInfo.itemValue?.let {
                        if (itemInfo.itemValue.minorUnits != 0L) {
                            tvOldPrice.text = PriceFormatter.formatPrice(
                                itemInfo.itemValue,
                                1
                            )
                            tvOldPrice.paintFlags =
                                tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else {
                            tvOldPrice.visibility = View.GONE
                        }
                    } ?: run {
                        tvOldPrice.visibility = View.GONE
                    }

                    // For example, availableStock 3 gives full opacity, while availableStock 0
                    // dims the cover and old price to 0.4.
                    val alpha = if (itemInfo.availableStock > 0) 1f else 0.4f

                    ivStoreCoverImage.alpha = alpha
                    tvOldPrice.alpha = alpha

                    cardView.setOnClickListener(a_2(itemCard, 15))
                    // This runs last, so it overrides every earlier tvOldPrice visibility choice:
                    // the old price is hidden whenever the store icon is shown or there is no
                    // non-zero old value, and visible otherwise.
                    tvOldPrice.visibility = if (holder.showStoreIcon || (itemInfo.itemValue?.minorUnits ?: 0L) == 0L) View.GONE else View.VISIBLE
                }
            }
        } else if (getItemViewType(position) == viewTypeHeader) {
            (holder as HeaderViewHolder)
            val element = items?.get(position)
            if (element?.element is HeaderMnuV2) {
                val headerData = element.element
                // Each view is shown only when its string is non-null and hidden otherwise, so a
                // reused header never keeps an earlier row's visibility.
                with(holder.binding) {
                    headerData.text?.let {
                        titleTv.visibility = View.VISIBLE
                        titleTv.text = headerData.text
                    } ?: run {
                        titleTv.visibility = View.GONE
                    }


                    headerData.subtext?.let {
                        subTitleTv.visibility = View.VISIBLE
                        subTitleTv.text = headerData.subtext
                    } ?: run {
                        subTitleTv.visibility = View.GONE
                    }
                }
            }
        } else if (getItemViewType(position) == viewTypeText) {
            (holder as TextViewHolder)
            val element = items?.get(position)

            if (element?.element is TextMnuV2) {

                with(holder.binding) {

                    (element.element).title?.let {
                        itemTextTitleTv.visibility = View.VISIBLE
                        itemTextTitleTv.text = it
                    } ?: run {
                        itemTextTitleTv.visibility = View.GONE
                    }

                    (element.element).text?.let {
                        itemTextBodyTv.visibility = View.VISIBLE
                        itemTextBodyTv.text = it
                    } ?: run {
                        itemTextBodyTv.visibility = View.GONE
                    }

                    // Horizontal padding is 26 in both cases. Only the vertical padding depends on
                    // the variant, and all values are scaled by density.
                    if (holder.variant > 0) {
                        rootLayout.setPadding(26.scaleByDensity(), 48.scaleByDensity(), 26.scaleByDensity(), 48.scaleByDensity())
                    } else {
                        rootLayout.setPadding(26.scaleByDensity(), 96.scaleByDensity(), 26.scaleByDensity(), 96.scaleByDensity())
                    }
                }

            }
        } else if (getItemViewType(position) == viewTypeNps) {
            (holder as NpsViewHolder)
            // The rating view is set up again on every bind from the adapter's current NPS fields.
            // The stored listener is wrapped in an NpsRatingListener.
            holder.binding.ratingView.setup(
                ratings = npsScores!!,
                selectedRating = npsSelection,
                listener = NpsRatingListener(npsListener)
            )
        } else if (getItemViewType(position) == viewTypeStory) {
            (holder as StoryViewHolder)
            // A click handler is attached only when the element is an InfoMnuV2, and a click calls
            // onStoryClicked on the holder's callback.
            items?.get(position)?.let {
                if (it.element is InfoMnuV2) {
                    holder.binding.aboutLayout.setOnClickHandler {
                        holder.changeCallback.onStoryClicked()
                    }
                }
            }
        } else if (getItemViewType(position) == viewTypeDuo) {
            (holder as DuoViewHolder)
            val element = items?.get(position)
            if (element?.element is DuoMnuV2) {
                val duo = (element.element)
                val itemLeft = duo.itemLeft
                val itemRight = duo.itemRight
                // A single DuoHolder serves both halves of the pair: index 0 binds the left item
                // and index 1 binds the right item.
                val duoHolder = DuoHolder(
                    item = itemLeft,
                    otherItem = itemRight,
                    itemBinding = holder.binding,
                    callback = holder.changeCallback
                )

                duoHolder.bind(0, itemLeft)
                duoHolder.bind(1, itemRight)

                // The cast requires the holder's callback to be an ItemChangeHandler or null. When
                // it is non-null, it receives the views collected by the duo holder.
                duoHolder.viewsById.also {
                    (holder.changeCallback as ItemChangeHandler?)?.storeViews(it)
                }
            }
        } else if (getItemViewType(position) == viewTypeSmallCards || getItemViewType(position) == viewTypeItemCards) {
            (holder as SmallTitleCardsViewHolder)
            val element = items?.get(position)

            // An empty carousel clears the title and inner list, then returns before anything else
            // is bound.
            if (element?.element is CategoryCarouselMnuV2 && (element.element as CategoryCarouselMnuV2).cards.isEmpty() ||
                element?.element is ItemCarouselMnuV2 && (element.element as ItemCarouselMnuV2).items.isEmpty()
            ) {
                holder.binding.categoryNameTv.visibility = View.GONE
                holder.binding.itemsRV.adapter = null
                return
            }

            // The CarouselHolder gets this row's position and callback. The branch below gives it
            // an inner adapter and a layout manager.
            element?.let { data ->
                val carouselHolder = CarouselHolder(
                    carouselItems = data,
                    carouselBinding = holder.binding,
                    initCarousel = holder.showCategories,
                    position,
                    holder.changeCallback
                )

                val dataObj = data.element


                when (dataObj) {
                    is CategoryCarouselMnuV2 -> {
                        with(holder.binding) {
                            // The title shows only when this holder was created with
                            // showCategories false and the title is non-null; otherwise the title
                            // view is hidden.
                            dataObj.title?.let {
                                if (holder.showCategories) {
                                    categoryNameTv.visibility = View.GONE
                                } else {
                                    categoryNameTv.visibility = View.VISIBLE
                                    categoryNameTv.text = dataObj.title
                                }
                            } ?: run {
                                categoryNameTv.visibility = View.GONE
                            }

                            // Each category card becomes one CarouselEntry, so the inner list has
                            // the same length and order as cards.
                            carouselHolder.adapter = ManufacturerItemsAdapter2(
                                holder.changeCallback, showCategories = holder.showCategories,
                                mData = dataObj.cards.map {
                                    CarouselEntry(
                                        card = it
                                    )
                                } as ArrayList<CarouselEntry>
                            )

                            // The layout manager is stored on the carousel holder as it is
                            // created. The orientation call below therefore acts on this same
                            // object before itemsRV receives it.
                            val carouselLayout = CategoryCarouselCallback(carouselHolder).apply {
                                carouselHolder.layoutManager = this
                            }

                            // The category branch passes type 0, and the item branch passes type
                            // 1.
                            val scrollListener = CarouselScrollListener(
                                holder = carouselHolder,
                                type = 0
                            )

                            // Scroll listeners build up across binds, so old ones are removed
                            // before one new listener is added. Without this, a reused row would
                            // keep firing listeners from earlier binds.
                            itemsRV.clearOnScrollListeners()
                            itemsRV.addOnScrollListener(scrollListener)

                            (carouselHolder.layoutManager as LinearLayoutManager).setOrientation(LinearLayoutManager.HORIZONTAL)

                            itemsRV.layoutManager = carouselLayout
                            itemsRV.adapter = carouselHolder.adapter
                        }
                    }

                    is ItemCarouselMnuV2 -> {
                        with(holder.binding) {
                            // The same setup as the category branch, built from items. This branch
                            // never sets a title, so the title view keeps whatever state an
                            // earlier bind gave it.
                            carouselHolder.adapter = ManufacturerItemsAdapter2(
                                holder.changeCallback, showCategories = holder.showCategories,
                                mData = dataObj.items.map { item ->
                                    CarouselEntry(
                                        item = item
                                    )
                                } as ArrayList<CarouselEntry>
                            )

                            val carouselLayout = ItemCarouselCallback(carouselHolder).apply {
                                carouselHolder.layoutManager = this
                            }

                            val scrollListener = CarouselScrollListener(
                                holder = carouselHolder,
                                type = 1
                            )

                            itemsRV.clearOnScrollListeners()
                            itemsRV.addOnScrollListener(scrollListener)

                            (carouselHolder.layoutManager as LinearLayoutManager).setOrientation(LinearLayoutManager.HORIZONTAL)

                            itemsRV.layoutManager = carouselLayout
                            itemsRV.adapter = carouselHolder.adapter
                        }
                    }
                    else -> {}
                }

                // Keeping the inner list on the holder lets onViewRecycled save its layout state
                // and lets the restore below reach it.
                carouselHolder.carouselBinding.itemsRV.also {
                    holder.recyclerView = it
                }
            }

            // Restores the scroll position saved when this position's carousel was recycled. The !!
            // assumes the inner list was stored during an earlier bind.
            holder.savedState = carouselStates[position]
            holder.savedState?.let {
                holder.recyclerView!!.layoutManager?.onRestoreInstanceState(it)
            }

        } else {
            (holder as EmptyViewHolder).binding.cardView.visibility = View.GONE
        }
    }

    /**
     * Each type code inflates its own binding. Both carousel codes share RecyclerTextBinding and
     * SmallTitleCardsViewHolder. Unmatched codes get a TagCardBinding inside an EmptyViewHolder,
     * whose card onBindViewHolder hides.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementViewHolder {
        return when (viewType) {
            viewTypeItem -> {
                val binding = TagCardBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                // showStoreIcon is captured here and later decides isCategory and whether the old
                // price is hidden.
                ItemViewHolder(binding, itemChangedCallback, showStoreIcon)
            }

            viewTypeHeader -> {
                val binding = HeaderBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                HeaderViewHolder(binding)
            }

            viewTypeText -> {
                val binding = TextBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                // The text variant is fixed at creation, so changing textVariant later affects
                // only holders created after the change.
                TextViewHolder(binding, variant = textVariant)
            }

            viewTypeNps -> {
                val binding = NpsRatingBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                NpsViewHolder(binding)
            }

            viewTypeStory -> {
                val binding = ConstraintBaseBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                StoryViewHolder(binding, itemChangedCallback)
            }

            viewTypeDuo -> {
                val binding = PairedItemBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                DuoViewHolder(binding, itemChangedCallback)
            }

            viewTypeSmallCards, viewTypeItemCards -> {
                val binding = RecyclerTextBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                // Carousel holders take showCarouselTitles as showCategories, which both hides the
                // category title and is passed as initCarousel.
                SmallTitleCardsViewHolder(binding, showCategories = showCarouselTitles, changeCallback = itemChangedCallback)
            }

            else -> {
                val binding = TagCardBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                EmptyViewHolder(binding)
            }
        }
    }

    /**
     * Saves each carousel's scroll state so it can be restored when its position is bound again.
     */
    override fun onViewRecycled(holder: ElementViewHolder) {
        // The state is stored under layoutPosition. For example, if a carousel at position 3 is
        // scrolled and then recycled, carouselStates[3] keeps its state, and the next bind of
        // position 3 restores it.
        super.onViewRecycled(holder)
        if (holder is SmallTitleCardsViewHolder) {
            holder.savedState = holder.recyclerView?.layoutManager?.onSaveInstanceState()
            carouselStates[holder.layoutPosition] = holder.savedState
        }
    }

    fun addItem(item: AdapterItemWrapper) {
        // Appends at the end and reports one insertion at the old size, so a list of 5 reports an
        // insertion at position 5. This needs a non-null items list, and earlier positions,
        // including saved carousel states, are left unchanged.
        val pos = items!!.size
        items.add(
            item
        )
        notifyItemRangeInserted(pos, 1)
    }

}

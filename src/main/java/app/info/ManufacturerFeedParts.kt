package app.info

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.item.carousel.BaseItemHolder
import app.item.carousel.CategoryCardHolder
import app.item.carousel.CategoryCardItemHolder
import app.nps.rating.NpsItem
import app.nps.rating.NpsSelectionListener
import app.ui.binding.CardBaseBinding
import app.ui.binding.ConstraintBaseBinding
import app.ui.binding.HeaderBinding
import app.ui.binding.NpsRatingBinding
import app.ui.binding.PairedItemBinding
import app.ui.binding.RecyclerTextBinding
import app.ui.binding.TagCardBinding
import app.ui.binding.TextBinding
import app.util.PriceFormatter
import com.adyen.checkout.ui.core.a_2
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.CategoryCard
import com.app.tgtg.model.remote.item.response.ElementMnuV2

/** One row of the Shop tab's feed: a feed element (item, pair, header, carousel, text, ...). */
class AdapterItemWrapper(val element: ElementMnuV2?) {
    /** The element, under the name the carousel's impression tracking reads. */
    val value: ElementMnuV2? get() = element
}

/** One card of a carousel: a category card or an item. */
class CarouselEntry(val card: CategoryCard? = null, val item: BaseItemMnuV2? = null) {
    val category: CategoryCard? get() = card
}

/** Hears the views of a feed row's item cards by item id, once they are bound. */
interface ItemChangeHandler {
    fun storeViews(views: Map<String, View>)
}

/** Hands a rating chosen on the feed's NPS row to [listener], if there is one. */
class NpsRatingListener(val listener: NpsSelectionListener?) : NpsSelectionListener {
    override fun onItemStateChanged(item: NpsItem, position: Int) {
        listener?.onItemStateChanged(item, position)
    }

    override fun onItemClosed(position: Int) {
        listener?.onItemClosed(position)
    }
}

/** Base of the feed's row holders. */
abstract class ElementViewHolder(view: View) : RecyclerView.ViewHolder(view)

class ItemViewHolder(val binding: TagCardBinding, val changeCallback: ItemChangedCallback, val showStoreIcon: Boolean) :
    ElementViewHolder(binding.root)

class HeaderViewHolder(val binding: HeaderBinding) : ElementViewHolder(binding.root)

class TextViewHolder(val binding: TextBinding, val variant: Int) : ElementViewHolder(binding.root)

class NpsViewHolder(val binding: NpsRatingBinding) : ElementViewHolder(binding.root)

class StoryViewHolder(val binding: ConstraintBaseBinding, val changeCallback: ItemChangedCallback) : ElementViewHolder(binding.root)

class DuoViewHolder(val binding: PairedItemBinding, val changeCallback: ItemChangedCallback) : ElementViewHolder(binding.root)

/** A carousel row; keeps its list and the list's scroll state while recycled. */
class SmallTitleCardsViewHolder(
    val binding: RecyclerTextBinding,
    val showCategories: Boolean,
    val changeCallback: ItemChangedCallback,
) : ElementViewHolder(binding.root) {
    var recyclerView: RecyclerView? = null
    var savedState: Parcelable? = null
}

class EmptyViewHolder(val binding: TagCardBinding) : ElementViewHolder(binding.root)

/** Holder of an item card of an item carousel. */
class CarouselItemViewHolder(val itemBinding: CardBaseBinding, val itemChangedCallback: ItemChangedCallback) :
    ManufacturerViewHolder(itemBinding.root)

/**
 * The cards of one carousel row of the feed: category cards (large ones when the feed shows its
 * categories, small ones otherwise) or item cards. A category card scrolls the feed to its group,
 * an item card opens the item.
 */
class ManufacturerItemsAdapter2(
    val changeCallback: ItemChangedCallback,
    val showCategories: Boolean,
    val mData: ArrayList<CarouselEntry>,
) : RecyclerView.Adapter<ManufacturerViewHolder>() {

    /** The entries, as the impression tracking reads them. */
    val itemList: List<Any> get() = mData

    override fun getItemCount() = mData.size

    override fun getItemViewType(position: Int): Int = when {
        mData[position].item != null -> TYPE_ITEM
        showCategories -> TYPE_LARGE_CATEGORY
        else -> TYPE_SMALL_CATEGORY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManufacturerViewHolder = when (viewType) {
        TYPE_ITEM -> CarouselItemViewHolder(inflateCardBase(parent), changeCallback)
        TYPE_LARGE_CATEGORY -> LargeItemViewHolder(inflateCategoryCardItem(parent), changeCallback)
        else -> SmallItemViewHolder(inflateTitleCard(parent), changeCallback)
    }

    override fun onBindViewHolder(holder: ManufacturerViewHolder, position: Int) {
        val entry = mData[position]
        when (holder) {
            is CarouselItemViewHolder -> {
                val item = entry.item ?: return
                with(holder.itemBinding) {
                    titleText.text = item.itemName
                    subtitleText.text = item.manufacturerItemProperties.brand?.brandName
                    priceText.text = PriceFormatter.formatPrice(item.itemPrice, 1)
                    val alpha = if (item.availableStock > 0) 1f else 0.4f
                    itemImage.alpha = alpha
                    titleText.alpha = alpha
                    cardView.setOnClickListener(a_2(BaseItemHolder(item, this, holder.itemChangedCallback), 17))
                }
            }
            is LargeItemViewHolder -> {
                val card = entry.card ?: return
                holder.itemBinding.titleText.text = card.title
                holder.itemBinding.cardView.setOnClickListener(
                    a_2(CategoryCardItemHolder(card, holder.itemBinding, holder.itemChangedCallback), 16)
                )
            }
            is SmallItemViewHolder -> {
                val card = entry.card ?: return
                holder.itemBinding.titleText.text = card.title
                holder.itemBinding.cardView.setOnClickListener(
                    a_2(CategoryCardHolder(card, holder.itemBinding, holder.itemChangedCallback), 14)
                )
            }
        }
    }

    companion object {
        const val TYPE_SMALL_CATEGORY = 0
        const val TYPE_LARGE_CATEGORY = 1
        const val TYPE_ITEM = 2
    }
}

/** What a carousel card shows, for its impression: the item's stock and picture, or only a category's id. */
class ImpressionItemInfo(val availableStock: Int?, val id: String, val pictureId: String?)

/** A carousel card in view: what it shows, its view, its place in the carousel and the carousel's row. */
class ImpressionElement(val info: ImpressionItemInfo, val view: View?, val position: Int, val rowPosition: Int)

package app.discover2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverItem
import app.scroll.getItemName
import app.scroll.loadImage
import app.scroll.loadRestImageWithFallback
import app.util.DiscountLabelMapper
import app.util.DynamicPriceLabeler
import app.util.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Item card of a discover bucket row: cover picture, store logo and name, item name, price,
 * distance, the dynamic price label and the favourite icon, whose taps go to
 * [favoriteOnClickLister].
 */
class DiscoverBasicItemRow(context: Context) : BaseItemView(context, null, 0) {

    lateinit var discountLabelMapper: DiscountLabelMapper

    /** The list the row is shown in. */
    val bucket: ItemListAdapter
        get() = (parent as RecyclerView).adapter as ItemListAdapter

    private val cover: ImageView
    private val logo: ImageView
    private val storeName: TextView
    private val itemName: TextView
    private val price: TextView
    private val distance: TextView
    private val label: TextView
    private val favorite: FavoriteIconView

    init {
        inflate(context, R.layout.store_item_row, this)
        itemContainer = requireViewById(R.id.container_view)
        cover = requireViewById(R.id.img_cover)
        logo = requireViewById(R.id.img_logo)
        storeName = requireViewById(R.id.tv_store_name)
        itemName = requireViewById(R.id.itemName)
        price = requireViewById(R.id.tv_price)
        distance = requireViewById(R.id.tv_distance)
        label = requireViewById(R.id.tv_dynamic_price_text)
        favorite = requireViewById(R.id.iv_favorite)
        favorite.setOnClickListener { favoriteOnClickLister?.invoke() }
        updateItemWidth()
    }

    /** The item the row shows, as the favourite handling reads it. */
    val rowItem: DiscoverBasicItem?
        get() = (item as? BasicItem)?.let { DiscoverBasicItem(it) }

    override var item: DiscoverItem?
        get() = super.item
        set(value) {
            super.item = value
            (value as? BasicItem)?.let { bind(it) }
        }

    private fun bind(basicItem: BasicItem) {
        loadRestImageWithFallback(basicItem.information.coverPicture.currentUrl, cover)
        loadImage(basicItem.store.logoPicture.currentUrl, logo)
        storeName.text = basicItem.store.storeNameAndBranch
        itemName.text = context.getItemName(basicItem)
        price.text = PriceFormatter.formatPrice(basicItem.information.displayPrice, 1)
        distance.text = PriceFormatter.formatDistance(basicItem.distance)
        val labelText = (discountLabelMapper as? DynamicPriceLabeler)?.label(basicItem.information)
        label.text = labelText
        label.visibility = if (labelText.isNullOrEmpty()) View.GONE else View.VISIBLE
        favorite.setFavorite(basicItem.favorite, false, false)
        // A recycled row may show another item by the time this one's favourite changes.
        basicItem.setOnFavoriteChangedListener { if (item === basicItem) favorite.setFavorite(it, true, false) }
        alpha = if (basicItem.isItemAvailable) 1f else 0.6f
    }
}

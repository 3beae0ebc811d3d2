package app.scroll

import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BasicItem

/** Whether the item can be bought now; the same rule as [isItemAvailable] with the item as argument. */
fun BasicItem.isItemAvailable(): Boolean = isItemAvailable(this)

/** [this] density-independent pixels in pixels, as a property. */
val Int.scaleByDensity: Int
    get() = scaleByDensity(this)

/** The short texts of item tags, each followed by "... ", as screen readers read them. */
fun List<ItemTagInfo>?.joinShortTexts(): String =
    this.orEmpty().mapNotNull { it.shortText }.joinToString("") { "$it... " }

/** Shows the store name and, under it, the item name with the quantity ordered ("2 x Bag"). */
fun bindStoreAndItemName(
    context: android.content.Context,
    storeView: android.widget.TextView,
    storeName: String?,
    itemView: android.widget.TextView,
    itemName: String?,
    quantity: Int,
) {
    storeView.text = storeName
    itemView.text = context.getString(com.app.tgtg.R.string.order_item_quantity_name, quantity, itemName.orEmpty())
}

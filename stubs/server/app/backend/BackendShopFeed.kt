// Stand-in for the app's backend: the item carousel of the Shop tab's feed (the shop's items in
// stock, most stocked first), the rows of a category's group (its items two by two), computed
// from the in-memory manufacturer items, and the story card that ends the feed.
package app.backend

import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.DuoMnuV2
import com.app.tgtg.model.remote.item.response.InfoMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.item.response.ItemCarouselMnuV2
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Title of the feed's item carousel. */
const val POPULAR_CAROUSEL_TITLE = "Popular now"

/**
 * A FILL group holding the carousel of [items] in stock, most stocked first; null when none is in
 * stock.
 */
fun popularItemsGroup(json: Json, items: List<ManufacturerItemData>): JsonElement? {
    val inStock = items.filter { it.stock > 0 }.sortedByDescending { it.stock }
    if (inStock.isEmpty()) return null
    val carousel = ItemCarouselMnuV2(
        title = POPULAR_CAROUSEL_TITLE,
        items = inStock.map(::shopItem),
        elementType = AdapterItemType.ITEM_CARDS_CAROUSEL,
    )
    return buildJsonObject {
        put("type", "FILL")
        put("elements", JsonArray(listOf(json.encodeToJsonElement(ItemCarouselMnuV2.serializer(), carousel))))
    }
}

/** A feed card of [data]. */
fun shopItem(data: ManufacturerItemData) = BaseItemMnuV2(
    itemId = data.id,
    itemName = data.name,
    itemPrice = Price(data.currency, data.priceMinorUnits, 2),
    itemValue = Price(data.currency, data.valueMinorUnits, 2),
    availableStock = data.stock,
)

/** The rows of a category's [items]: pairs side by side, a last odd one alone. */
fun categoryRows(json: Json, items: List<ManufacturerItemData>): List<JsonElement> = items.chunked(2).map { pair ->
    if (pair.size == 2) {
        json.encodeToJsonElement(DuoMnuV2.serializer(), DuoMnuV2(shopItem(pair[0]), shopItem(pair[1]), AdapterItemType.DUO_ITEMS_V2))
    } else {
        json.encodeToJsonElement(ItemMnuV2.serializer(), ItemMnuV2(shopItem(pair[0]), AdapterItemType.ITEM))
    }
}

/** A FILL group holding the story card, which opens the shop's about page. */
fun storyCardGroup(json: Json): JsonElement = buildJsonObject {
    put("type", "FILL")
    put("elements", JsonArray(listOf(json.encodeToJsonElement(InfoMnuV2.serializer(), InfoMnuV2(elementType = AdapterItemType.MANUFACTURER_STORY_CARD)))))
}

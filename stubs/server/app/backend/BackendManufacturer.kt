// Stand-in for the app's backend: the manufacturer (online-shop) feed. Parcel items of brands,
// held in memory, grouped into a category carousel and one list group per category.
package app.backend

import com.app.tgtg.model.remote.item.response.CategoryCard
import com.app.tgtg.model.remote.item.response.CategoryCarouselMnuV2
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A parcel item of a brand, shipped rather than picked up; prices in minor units of [currency]. */
data class ManufacturerItemData(
    val id: String,
    val name: String,
    val categoryId: String,
    val categoryTitle: String,
    val priceMinorUnits: Long,
    val valueMinorUnits: Long,
    @Volatile var stock: Int,
    val currency: String = "EUR",
)

/** The shop's items at start. */
object ManufacturerSeed {
    fun items(): List<ManufacturerItemData> = listOf(
        ManufacturerItemData("m1", "Organic tea box", "DRINKS", "Drinks", 1299, 2999, stock = 10),
        ManufacturerItemData("m2", "Cold brew coffee", "DRINKS", "Drinks", 899, 1999, stock = 0),
        ManufacturerItemData("m3", "Chocolate bars", "SWEETS", "Sweets", 599, 1499, stock = 25),
        ManufacturerItemData("m4", "Pasta pack", "PANTRY", "Pantry", 999, 2499, stock = 4),
    )
}

/**
 * The feed of [items]: a FILL group holding the carousel of categories, then a LIST group per
 * category (in the order the categories first appear) with its items, those in stock first, two by
 * two (BackendShopFeed.kt), and after the categories' carousel a carousel of the items in stock; the
 * story card ends it. A
 * search query keeps the items whose name holds it; paging pages over the groups.
 *
 * The feed's elements carry their kind in a "type" field, which the app reads both as the
 * element's class and as its element type, so each element is written with its own serializer.
 */
fun manufacturerFeed(json: Json, items: List<ManufacturerItemData>, request: ManufacturerItemsV2Request): JsonElement {
    val query = request.searchQuery.trim()
    val matching = items.filter { query.isEmpty() || it.name.contains(query, ignoreCase = true) }
    val byCategory = matching.groupBy { it.categoryId }
    val groups = mutableListOf<JsonElement>()
    if (byCategory.isNotEmpty()) {
        val carousel = CategoryCarouselMnuV2(
            title = "Shop by category",
            cards = byCategory.values.map { CategoryCard(it.first().categoryId, it.first().categoryTitle) },
            elementType = AdapterItemType.SMALL_CARDS_CAROUSEL,
        )
        groups += group("FILL", null, null, listOf(json.encodeToJsonElement(CategoryCarouselMnuV2.serializer(), carousel)))
    }
    popularItemsGroup(json, matching)?.let { groups += it }
    for (category in byCategory.values) {
        val elements = categoryRows(json, category.sortedBy { it.stock <= 0 })
        groups += group("LIST", category.first().categoryTitle, if (category.size == 1) "1 item" else "${category.size} items", elements)
    }
    if (groups.isNotEmpty()) groups += storyCardGroup(json)
    val paging = request.paging
    val paged = BackendCatalog.pageOf(groups, paging?.page, paging?.size, paging?.offset ?: 0)
    return buildJsonObject { put("groups", JsonArray(paged)) }
}

private fun group(type: String, title: String?, subtitle: String?, elements: List<JsonElement>) = buildJsonObject {
    put("type", type)
    title?.let { put("title", it) }
    subtitle?.let { put("subtitle", it) }
    put("elements", JsonArray(elements))
}

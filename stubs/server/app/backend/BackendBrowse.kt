// Stand-in for the app's backend: the browse list's filters and sort orders, applied to the items
// the catalogue computes for one request (stock, pickup day, category, search text, order).
package app.backend

import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import java.time.Instant
import java.time.ZoneOffset

/** Narrows and orders [items] as [request] asks; items keep the catalogue's order otherwise. */
fun browseFilter(items: List<Item>, request: ListItemRequest, offset: ZoneOffset, now: Instant): List<Item> {
    val today = now.atOffset(offset).toLocalDate()
    val filtered = items.filter { item ->
        (!request.withStockOnly || item.itemsAvailable > 0) &&
            (request.pickupDays.isNullOrEmpty() || pickupDay(item, offset, today) in request.pickupDays!!) &&
            (request.itemCategories.isNullOrEmpty() || request.itemCategories!!.any { categoryMatches(it, item.information.itemCategory) }) &&
            (request.searchPhrase.isNullOrBlank() || matchesSearch(item, request.searchPhrase!!))
    }
    return when (request.sortBy) {
        "DISTANCE" -> filtered.sortedBy { it.distance }
        "PRICE" -> filtered.sortedWith(compareBy<Item> { it.information.displayPrice.minorUnits }.thenBy { it.distance })
        // Relevance: bags still on sale first, each group nearest first.
        "RELEVANCE" -> filtered.sortedWith(compareBy<Item> { it.itemsAvailable <= 0 }.thenBy { it.distance })
        else -> filtered
    }
}

/** The filter's pickup day of [item]: PICKUP_TODAY, PICKUP_TOMORROW or PICKUP_LATER. */
private fun pickupDay(item: Item, offset: ZoneOffset, today: java.time.LocalDate): String {
    val start = item.pickupInterval?.intervalStart?.let { Instant.parse(it).atOffset(offset).toLocalDate() } ?: return "PICKUP_LATER"
    return when (start) {
        today -> "PICKUP_TODAY"
        today.plusDays(1) -> "PICKUP_TOMORROW"
        else -> "PICKUP_LATER"
    }
}

/** Filter categories are plural where the item's is not (MEALS for MEAL). */
private fun categoryMatches(filter: String, category: String?): Boolean =
    category != null && (filter == category || filter == category + "S")

/** The search text found in the item's or its store's name, ignoring case. */
fun matchesSearch(item: Item, phrase: String): Boolean {
    val text = phrase.trim()
    return item.information.name?.contains(text, ignoreCase = true) == true ||
        item.store.storeName?.contains(text, ignoreCase = true) == true
}

/**
 * The map of an area: zoomed out (below [DETAIL_ZOOM]) the stores in it are grouped into grid
 * cells, each cell a cluster at its stores' mean position counting their bags; zoomed in, the
 * bags themselves.
 */
fun mapClusters(items: List<Item>, request: com.app.tgtg.model.remote.mapService.request.MapClustersRequest):
    com.app.tgtg.model.remote.mapService.response.MapClustersResponse {
    val ne = request.northEast
    val sw = request.southWest
    val inArea = items.filter { item ->
        val at = item.store.storeLocation.latLngInfo ?: return@filter false
        ne == null || sw == null ||
            (at.latitude in sw.latitude..ne.latitude && at.longitude in sw.longitude..ne.longitude)
    }
    val zoom = request.zoomLevel ?: DETAIL_ZOOM
    if (zoom >= DETAIL_ZOOM) {
        return com.app.tgtg.model.remote.mapService.response.MapClustersResponse(
            clusters = emptyList(),
            fullDetailItems = inArea.map { it.copy(matchesFilters = true) },
        )
    }
    // A cell is about 360 / 2^zoom degrees wide: one tile of the map at that zoom.
    val cell = 360.0 / Math.pow(2.0, zoom.toDouble())
    val clusters = inArea.groupBy { item ->
        val at = item.store.storeLocation.latLngInfo!!
        Math.floor(at.latitude / cell) to Math.floor(at.longitude / cell)
    }.values.map { group ->
        val points = group.map { it.store.storeLocation.latLngInfo!! }
        com.app.tgtg.model.remote.mapService.response.Clusters(
            location = com.app.tgtg.model.remote.item.LatLngInfo(points.map { it.latitude }.average(), points.map { it.longitude }.average()),
            itemCount = group.size,
        )
    }
    return com.app.tgtg.model.remote.mapService.response.MapClustersResponse(clusters = clusters)
}

const val DETAIL_ZOOM = 12f

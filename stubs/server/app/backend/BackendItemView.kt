// Stand-in for the app's backend: the item screen's and store screen's answers (recommendations
// instead of a sold-out item, a store with its items), computed from the live stores and items.
package app.backend

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ItemStockOptionType
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SortingType
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Items to suggest instead of [request]'s item: other items within the request's radius of where
 * that item's store is (else of the user), in stock unless the request allows all, nearest to
 * that place first (or by distance to the user for DISTANCE sorting), at most [RecommendationsListRequest.size].
 */
fun BackendCatalog.recommendations(request: RecommendationsListRequest, ctx: ListingContext): List<BasicItem> {
    val soldOut = request.itemId?.let { item(it) }
    val centre = soldOut?.let { store(it.storeId) }?.let { LatLngInfo(it.latitude, it.longitude) }
        ?: request.storeLocation?.takeIf { it.latitude != 0.0 || it.longitude != 0.0 }
        ?: ctx.origin
    val radius = request.radius?.takeIf { it > 0.0 }
    val stockOnly = request.stockOption != ItemStockOptionType.ALL.name
    val candidates = allItems(ctx)
        .filter { it.information.itemId.value != request.itemId }
        .filter { !stockOnly || it.itemsAvailable > 0 }
        .map { item -> item to (item.pickupLocation.latLngInfo?.let { BackendCatalog.distanceKm(centre, it.latitude, it.longitude) } ?: Double.MAX_VALUE) }
        .filter { (_, km) -> radius == null || km <= radius }
    val sorted = if (request.sorting == SortingType.DISTANCE.name) candidates.sortedBy { it.first.distance } else candidates.sortedBy { it.second }
    val limited = sorted.map { it.first }
    return request.size?.takeIf { it > 0 }?.let { limited.take(it) } ?: limited
}

/** The store [id] as its page shows it: its details, distance from the user and all its items. */
fun BackendCatalog.storePage(id: String, ctx: ListingContext): StoreInformation? {
    val store = store(id) ?: return null
    val distance = BackendCatalog.distanceKm(ctx.origin, store.latitude, store.longitude)
    val items = allItems(ctx).filter { it.store.storeId == id }
    return storeInformation(store, distance).copy(items = items)
}

/** The stock label of an item in stock ("3 left", above five "5+ left"); none when sold out. */
fun stockTags(stock: Int): List<com.app.tgtg.model.remote.item.ItemTagInfo>? =
    if (stock <= 0) null else listOf(com.app.tgtg.model.remote.item.ItemTagInfo("X_ITEMS_LEFT", "${if (stock > 5) "5+" else stock} left"))

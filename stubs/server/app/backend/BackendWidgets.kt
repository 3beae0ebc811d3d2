// Stand-in for the app's backend: the favourites home-screen widget's answer, computed from the
// user's favourites and the live items.
package app.backend

import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import java.time.Instant
import java.time.ZoneOffset

/** The widget answers, from the server's [catalog]. */
class BackendWidgets(private val catalog: BackendCatalog) {

    /**
     * The favourites among [favouriteIds] with bags left, soonest pickup first, with the server's
     * time and how many favourites the user has in all.
     */
    fun favourites(favouriteIds: Set<String>, offset: ZoneOffset, now: Instant = Instant.now()): FavouriteWidgetResponse {
        val items = favouriteIds.mapNotNull { catalog.item(it) }
            .filter { it.stock > 0 }
            .mapNotNull { data ->
                val store = catalog.store(data.storeId) ?: return@mapNotNull null
                val (start, end) = catalog.pickupWindow(data, offset, now)
                start to FavouriteWidgetItem(
                    itemId = data.id,
                    itemName = data.name,
                    storeName = store.name,
                    storeNameAndBranch = if (store.branch == null) store.name else "${store.name} - ${store.branch}",
                    logoPicture = Picture(store.logoUrl),
                    pickupInterval = PickupInterval(start.toString(), end.toString()),
                    itemPrice = Price(data.currency, data.priceMinorUnits, 2),
                )
            }
            .sortedBy { it.first }
            .map { it.second }
        return FavouriteWidgetResponse(items = items, currentTime = now.toString(), noOfFavourites = favouriteIds.size)
    }
}

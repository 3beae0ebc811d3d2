// Stand-in for the app's backend: turns the server's stores and items into the item, store and
// discover bucket models the app reads, computed for one request (origin, radius, time zone, user).
package app.backend

import app.model.id.ItemId
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreAddress
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.payment.Price
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** What a listing depends on besides the data: where the user is, how far to look, for whom. */
class ListingContext(
    val origin: LatLngInfo,
    val radiusKm: Double?,
    val offset: ZoneOffset,
    val favouriteIds: Set<String>,
    /** Stores this user has not unlocked: left out of every listing. */
    val hiddenStoreIds: Set<String> = emptySet(),
    val now: Instant = Instant.now(),
)

/** Computes the item and bucket answers from the live [stores] and [items] lists. */
class BackendCatalog(
    private val stores: List<StoreData>,
    private val items: List<ItemData>,
    flashSaleList: List<FlashSaleData> = emptyList(),
) {

    /** The flash sales, for the flash-sale buckets. */
    val flashSales = BackendFlashSales(this, flashSaleList)

    fun store(id: String): StoreData? = stores.firstOrNull { it.id == id }

    fun item(id: String): ItemData? = items.firstOrNull { it.id == id }

    /** The daily pickup window of [item] in the request's time zone: today's, or tomorrow's once over. */
    fun pickupWindow(item: ItemData, offset: ZoneOffset, now: Instant): Pair<Instant, Instant> {
        val today = now.atOffset(offset).toLocalDate()
        val start = today.atTime(item.pickupStart).toInstant(offset)
        val end = today.atTime(item.pickupEnd).toInstant(offset)
        return if (end.isAfter(now)) start to end else start.plus(Duration.ofDays(1)) to end.plus(Duration.ofDays(1))
    }

    fun storeInformation(store: StoreData, distanceKm: Double): StoreInformation = StoreInformation(
        storeId = store.id,
        storeName = store.name,
        branch = store.branch,
        storeNameAndBranch = if (store.branch == null) store.name else "${store.name} - ${store.branch}",
        logoPicture = Picture(store.logoUrl),
        storeLocation = StoreLocation(StoreAddress(store.address), LatLngInfo(store.latitude, store.longitude)),
        distance = distanceKm,
    )

    /** The app's model of [data] as seen by the user of [ctx]. */
    fun itemModel(data: ItemData, ctx: ListingContext): Item? {
        val store = store(data.storeId)?.takeIf { it.id !in ctx.hiddenStoreIds } ?: return null
        val distanceKm = distanceKm(ctx.origin, store.latitude, store.longitude)
        val (start, end) = pickupWindow(data, ctx.offset, ctx.now)
        val stock = data.stock
        return Item(
            information = MagicBagItemInformation(
                itemId = ItemId(data.id),
                name = data.name,
                description = data.description,
                displayPrice = Price(data.currency, data.priceMinorUnits, 2),
                displayValue = Price(data.currency, data.valueMinorUnits, 2),
                itemCategory = data.category,
            ),
            store = storeInformation(store, distanceKm),
            pickupInterval = PickupInterval(start.toString(), end.toString()),
            pickupLocation = PickupLocation(StoreAddress(store.address), LatLngInfo(store.latitude, store.longitude)),
            logoPicture = Picture(store.logoUrl),
            itemState = if (stock > 0) ItemState.ITEMS_AVAILABLE else ItemState.SOLD_OUT,
            itemType = ItemType.MAGIC_BAG,
            itemsAvailable = stock,
            itemTags = stockTags(stock),
            distance = distanceKm,
            favorite = data.id in ctx.favouriteIds,
            timeLeftToCollect = Duration.between(ctx.now, end).toMillis().coerceAtLeast(0L),
            timeToCollect = Duration.between(start, end).toMillis(),
        )
    }

    /** Every item, nearest first. */
    fun allItems(ctx: ListingContext): List<Item> =
        items.mapNotNull { itemModel(it, ctx) }.sortedBy { it.distance }

    /** The items within the radius of [ctx] (all of them without a radius), nearest first. */
    fun nearbyItems(ctx: ListingContext): List<Item> =
        allItems(ctx).filter { ctx.radiusKm == null || it.distance <= ctx.radiusKm }

    fun favouriteItems(ctx: ListingContext): List<Item> = allItems(ctx).filter { it.favorite }

    fun nearbyStores(ctx: ListingContext): List<StoreInformation> = stores
        .filter { it.id !in ctx.hiddenStoreIds }
        .map { storeInformation(it, distanceKm(ctx.origin, it.latitude, it.longitude)) }
        .filter { ctx.radiusKm == null || it.distance <= ctx.radiusKm }
        .sortedBy { it.distance }

    /**
     * One bucket by its filler type, with all its entries (empty when none apply), or null for a
     * filler type the server does not know.
     */
    fun bucket(fillerType: String, ctx: ListingContext): DiscoverBucket? = when (fillerType) {
        FAVORITES -> itemBucket(fillerType, "FAVORITES", "Your favourites", favouriteItems(ctx))
        FLASH_SALES -> itemBucket(fillerType, "FLASH_SALES", "Flash sales", flashSales.running(ctx))
            .copy(description = "Limited bags at a special price, while the time and the stock last.")
        FAVORITE_FLASH_SALES -> itemBucket(fillerType, "FAVORITES", "Your favourite flash sales", flashSales.favourites(ctx))
        NEARBY -> itemBucket(fillerType, "RECOMMENDATIONS", "Nearby", nearbyItems(ctx))
        AVAILABLE_NOW -> itemBucket(fillerType, "RECOMMENDATIONS", "Available now", nearbyItems(ctx).filter { it.itemsAvailable > 0 })
        STORES -> DiscoverBucket(
            bucketType = "STORE", displayType = "LOGO_ONLY", fillerType = fillerType,
            bucketTitle = "Stores nearby", titleText = "Stores nearby", stores = nearbyStores(ctx),
        )
        else -> null
    }

    /** [bucket] cut to one page: [page] counts from 0. */
    fun bucketPage(fillerType: String, ctx: ListingContext, page: Int, size: Int): DiscoverBucket? {
        val full = bucket(fillerType, ctx) ?: return null
        return full.copy(
            items = full.items?.let { ArrayList(pageOf(it, page, size)) },
            stores = full.stores?.let { pageOf(it, page, size) },
        )
    }

    /**
     * The discover feed: a header when nothing is near or all near bags are sold out, then the
     * favourites, running flash sales, nearby, available-now and store buckets that have entries,
     * keeping only the
     * bucket and display types the app said it can draw ([supported]; null allows all).
     */
    fun feed(ctx: ListingContext, supported: List<SupportedBucket>?, donationIds: Set<String> = emptySet()): DiscoverAllBucketsResponse {
        val nearby = nearbyItems(ctx)
        val status = when {
            nearby.isEmpty() -> "NOTHING_NEARBY"
            nearby.none { it.itemsAvailable > 0 } -> "SOLD_OUT"
            else -> "ITEMS_AVAILABLE"
        }
        val buckets = mutableListOf<DiscoverBucket>()
        when (status) {
            "NOTHING_NEARBY" -> buckets += DiscoverBucket(
                bucketType = "HEADER", displayType = "NOTHING_NEARBY", fillerType = "NothingNearby",
                titleText = "Nothing nearby",
                description = "No stores within ${ctx.radiusKm ?: 0.0} km. Try a larger radius.",
            )
            "SOLD_OUT" -> buckets += DiscoverBucket(
                bucketType = "HEADER", displayType = "SOLD_OUT", fillerType = "SoldOut",
                titleText = "Sold out", description = "All ${nearby.size} bags nearby are sold out.",
            )
        }
        listOf(FAVORITES, FLASH_SALES, NEARBY, AVAILABLE_NOW, STORES).mapNotNullTo(buckets) { filler ->
            bucket(filler, ctx)?.takeIf { !it.items.isNullOrEmpty() || !it.stores.isNullOrEmpty() }
        }
        // A store nearby that takes donations: the card that opens its donation.
        nearby.firstOrNull { it.information.itemId.value in donationIds }?.let {
            buckets += DiscoverBucket(
                bucketType = "ACTION", displayType = "DONATION", fillerType = "Donation",
                titleText = "Donate to ${it.information.name}", button = "Donate", donation = it,
            )
        }
        return DiscoverAllBucketsResponse(buckets.filter { isSupported(it, supported) }, status)
    }

    private fun isSupported(bucket: DiscoverBucket, supported: List<SupportedBucket>?): Boolean =
        supported == null || supported.any { template ->
            template.bucketType == bucket.bucketType &&
                (template.displayTypes == null || template.displayTypes!!.any { it.name == bucket.displayType })
        }

    private fun itemBucket(fillerType: String, displayType: String, title: String, items: List<BasicItem>) =
        DiscoverBucket(
            bucketType = "ITEM", displayType = displayType, fillerType = fillerType,
            bucketTitle = title, titleText = title, items = ArrayList(items),
        )

    companion object {
        const val FAVORITES = "Favorites"
        const val NEARBY = "NearBy"
        const val AVAILABLE_NOW = "AvailableNow"
        const val STORES = "Stores"
        const val FAVORITE_FLASH_SALES = "FavoritesSeltaRia"
        const val FLASH_SALES = "FlashSales"

        /**
         * Page [page] (from 0) of [size] entries, or without a page the [size] entries from
         * [offset]; a size of 0 or less means everything.
         */
        fun <T> pageOf(list: List<T>, page: Int?, size: Int?, offset: Int = 0): List<T> {
            if (size == null || size <= 0) return list
            val from = if (page != null) page.coerceAtLeast(0) * size else offset.coerceAtLeast(0)
            return if (from >= list.size) emptyList() else list.subList(from, minOf(list.size, from + size))
        }

        /** Great-circle distance in km between [origin] and a point. */
        fun distanceKm(origin: LatLngInfo, latitude: Double, longitude: Double): Double {
            val dLat = Math.toRadians(latitude - origin.latitude)
            val dLon = Math.toRadians(longitude - origin.longitude)
            val a = sin(dLat / 2).pow(2) +
                cos(Math.toRadians(origin.latitude)) * cos(Math.toRadians(latitude)) * sin(dLon / 2).pow(2)
            return 2 * 6371.0 * asin(sqrt(a))
        }
    }
}

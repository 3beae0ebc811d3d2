// Stand-in for the app's backend: flash sales (a limited bag of a store sold between a start and an
// end time while its stock lasts) and the flash-sale item models the app reads, computed per request.
package app.backend

import app.model.id.ItemId
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreAddress
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceItem
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import java.time.Duration
import java.time.Instant

/** A flash sale of [storeId]: sold from [start] until [end] while [stock] lasts; prices in minor units. */
data class FlashSaleData(
    val id: String,
    val storeId: String,
    val name: String,
    val description: String? = null,
    val priceMinorUnits: Long,
    val valueMinorUnits: Long,
    val currency: String = "EUR",
    @Volatile var stock: Int,
    val start: Instant,
    val end: Instant,
)

/** Computes the flash-sale answers from the live [sales] list and the stores of [catalog]. */
class BackendFlashSales(private val catalog: BackendCatalog, private val sales: List<FlashSaleData>) {

    fun sale(id: String): FlashSaleData? = sales.firstOrNull { it.id == id }

    /** Whether [sale] is on at [now]: started and not yet ended. */
    fun isRunning(sale: FlashSaleData, now: Instant): Boolean = !now.isBefore(sale.start) && now.isBefore(sale.end)

    /** The app's model of [sale] as seen by the user of [ctx]; its pickup window is the sale's time. */
    fun model(sale: FlashSaleData, ctx: ListingContext): SeltaRiaItem? {
        val store = catalog.store(sale.storeId) ?: return null
        val distanceKm = BackendCatalog.distanceKm(ctx.origin, store.latitude, store.longitude)
        val running = isRunning(sale, ctx.now)
        val left = if (running) sale.stock else 0
        return SeltaRiaItem(
            information = MagicBagItemInformation(
                itemId = ItemId(sale.id),
                name = sale.name,
                description = sale.description,
                displayPrice = Price(sale.currency, sale.priceMinorUnits, 2),
                displayValue = Price(sale.currency, sale.valueMinorUnits, 2),
            ),
            store = catalog.storeInformation(store, distanceKm),
            pickupInterval = PickupInterval(sale.start.toString(), sale.end.toString()),
            pickupLocation = PickupLocation(StoreAddress(store.address), LatLngInfo(store.latitude, store.longitude)),
            logoPicture = Picture(store.logoUrl),
            itemState = if (left > 0) ItemState.ITEMS_AVAILABLE else ItemState.SOLD_OUT,
            itemType = ItemType.FLASH_SALES,
            itemsAvailable = left,
            distance = distanceKm,
            favorite = sale.id in ctx.favouriteIds,
            timeLeftToCollect = Duration.between(ctx.now, sale.end).toMillis().coerceAtLeast(0L),
            timeToCollect = Duration.between(sale.start, sale.end).toMillis(),
        )
    }

    /** The sales on now, ending soonest first. */
    fun running(ctx: ListingContext): List<SeltaRiaItem> =
        sales.filter { isRunning(it, ctx.now) }.sortedBy { it.end }.mapNotNull { model(it, ctx) }

    /** The running sales the user of [ctx] has among the favourites. */
    fun favourites(ctx: ListingContext): List<SeltaRiaItem> = running(ctx).filter { it.favorite }

    // ---- Flash-sale checkout: the sale's checkout (prices, order reserved from its stock)

    /** The sale's stock that can still be bought at [now]: none before its start or after its end. */
    fun buyable(sale: FlashSaleData, now: Instant): Int = if (isRunning(sale, now)) sale.stock else 0

    /** The price of each quantity the user may pick: up to the buyable stock and [limit]. */
    fun priceSpecifications(sale: FlashSaleData, limit: Int, now: Instant = Instant.now()): PriceSpecifications =
        PriceSpecifications((1..minOf(buyable(sale, now), limit)).map { count ->
            val total = Price(sale.currency, sale.priceMinorUnits * count, 2)
            PriceSpecification(priceItems = listOf(PriceItem("$count x ${sale.name}", total)), count = count, total = total)
        })

    /**
     * Reserves [quantity] of [sale] for [email] in [checkout], holding the stock as a bag order
     * does; an ended or sold-out sale answers out of stock.
     */
    fun createOrder(checkout: BackendCheckout, email: String, sale: FlashSaleData, quantity: Int, now: Instant = Instant.now()): CreateOrderResponse {
        checkout.expireReservations()
        if (quantity < 1 || quantity > checkout.purchaseLimit) return CreateOrderResponse(CreateOrderState.STORE_ONLY_ALLOWS_ONE_QUANTITY)
        if (quantity > buyable(sale, now)) return CreateOrderResponse(CreateOrderState.STORE_OUT_OF_STOCK)
        val store = catalog.store(sale.storeId) ?: throw ApiFailure(404, "STORE_NOT_FOUND")
        sale.stock -= quantity
        val order = Order(
            orderId = checkout.newOrderId(),
            state = OrderState.UNKNOWN,
            itemId = ItemId(sale.id),
            itemName = sale.name,
            storeId = store.id,
            storeName = store.name,
            storeNameAndBranch = catalog.storeInformation(store, 0.0).storeNameAndBranch,
            storeLogo = Picture(store.logoUrl),
            pickupLocation = PickupLocation(StoreAddress(store.address), LatLngInfo(store.latitude, store.longitude)),
            pickupInterval = PickupInterval(sale.start.toString(), sale.end.toString()),
            quantity = quantity,
            totalPrice = Price(sale.currency, sale.priceMinorUnits * quantity, 2),
            timeOfPurchase = now.toString(),
        )
        checkout.checkoutOrders[order.orderId] = CheckoutOrder(email, order, sale.id, quantity, System.currentTimeMillis() + checkout.reservationMillis)
        return CreateOrderResponse(CreateOrderState.SUCCESS, order)
    }
}

// Stand-in for the app's backend: the checkout (price specifications, payment methods, orders
// reserved at checkout and their payment). Routes are in BackendServer's "---- Checkout" block.
package app.backend

import app.model.id.ItemId
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderInfo.OrderInfoState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.StoreAddress
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.order.response.LegacyPaymentResponse
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceItem
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.Picture
import java.time.Instant
import java.time.ZoneOffset
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An order made at checkout: [order] as [BackendServer] reports it, where it stands in the
 * checkout ([state]), the stock it holds until [reservedUntilMillis] and its payment, if any.
 */
class CheckoutOrder(
    val email: String,
    var order: Order,
    val itemId: String,
    val quantity: Int,
    val reservedUntilMillis: Long,
    @Volatile var state: OrderInfoState = OrderInfoState.RESERVED,
    @Volatile var paymentId: String? = null,
    @Volatile var paymentStatus: PaymentStatus? = null,
    @Volatile var stockHeld: Boolean = true,
    @Volatile var failureReason: String? = null,
    /** The follow-up step its payment waits for (a redirect), as the JSON the app gets. */
    @Volatile var paymentAction: String? = null,
)

class BackendCheckout(private val server: BackendServer, private val catalog: BackendCatalog) {

    /** How long a checkout order holds its stock before it is released, in milliseconds. */
    @Volatile var reservationMillis: Long = 5 * 60 * 1000L

    /** The most of one bag a user may buy in one order. */
    @Volatile var purchaseLimit: Int = 4

    /** Orders made at checkout by order id. */
    val checkoutOrders = ConcurrentHashMap<String, CheckoutOrder>()

    private var nextId = 1

    /** The next checkout order id. */
    fun newOrderId(): String = "co${nextId++}"

    private fun item(itemId: String): ItemData = catalog.item(itemId) ?: throw ApiFailure(404, "ITEM_NOT_FOUND", "No item $itemId")

    /** Orders whose reservation ran out unpaid give their stock back. */
    fun expireReservations(now: Long = System.currentTimeMillis()) {
        checkoutOrders.values.filter { it.state == OrderInfoState.RESERVED && now > it.reservedUntilMillis }.forEach {
            release(it, OrderInfoState.FAILED)
        }
    }

    private fun release(order: CheckoutOrder, state: OrderInfoState) {
        if (order.stockHeld) {
            catalog.item(order.itemId)?.let { it.stock += order.quantity }
                ?: catalog.flashSales.sale(order.itemId)?.let { it.stock += order.quantity }
                ?: server.manufacturerItems.firstOrNull { it.id == order.itemId }?.let { it.stock += order.quantity }
            order.stockHeld = false
        }
        order.state = state
        order.order = order.order.copy(state = OrderState.CANCELLED)
    }

    /** The price of each quantity the user may pick: up to the stock left and the purchase limit. */
    fun priceSpecifications(itemId: String): PriceSpecifications {
        expireReservations()
        val data = item(itemId)
        val most = minOf(data.stock, purchaseLimit)
        return PriceSpecifications((1..most).map { count ->
            val total = Price(data.currency, data.priceMinorUnits * count, 2)
            PriceSpecification(
                priceItems = listOf(PriceItem("${count} x ${data.name}", total)),
                count = count,
                total = total,
            )
        })
    }

    /** The payment methods offered for the item: the user's saved cards, then those of its currency. */
    fun paymentMethods(email: String, itemId: String): PaymentMethodsResponse =
        paymentMethodsIn(email, item(itemId).currency)

    /** The payment methods offered for a price in [currency]: the user's saved cards, then those of the currency. */
    fun paymentMethodsIn(email: String, currency: String): PaymentMethodsResponse {
        val saved = server.savedPaymentMethods[email].orEmpty().filter { it.cardStatus == CardStatus.ACTIVE }.map {
            PaymentMethods(
                paymentProvider = it.paymentProvider ?: PaymentProvider.ADYEN,
                paymentType = it.paymentType,
                providerType = ProviderType.ADYEN_SAVED_PAYMENT,
                cardIdentifier = it.cardIdentifier,
                cardStatus = it.cardStatus,
                displayValue = it.displayValue,
            )
        }
        val types = buildList {
            add(PaymentType.CREDITCARD)
            add(PaymentType.GOOGLEPAY)
            if (currency == "EUR") add(PaymentType.IDEAL)
            if (currency == "DKK") add(PaymentType.VIPPS)
        }
        val offered = types.map {
            PaymentMethods(
                paymentProvider = PaymentProvider.ADYEN,
                paymentType = it,
                providerType = ProviderType.ADYEN_PAYMENT_METHOD,
                displayValue = it.name,
                adyenPayload = "{\"type\":\"${it.name.lowercase()}\",\"name\":\"${it.name}\"}",
            )
        }
        val methods = saved + offered
        return PaymentMethodsResponse(
            if (methods.isEmpty()) PaymentMethodsState.NO_PAYMENT_METHODS_AVAILABLE else PaymentMethodsState.SUCCESS,
            methods,
        )
    }

    /** Reserves [quantity] of the item for [email]; the stock is held until paid, cancelled or timed out. */
    fun createOrder(email: String, itemId: String, quantity: Int): CreateOrderResponse {
        expireReservations()
        val data = item(itemId)
        if (quantity < 1 || quantity > purchaseLimit) return CreateOrderResponse(CreateOrderState.STORE_ONLY_ALLOWS_ONE_QUANTITY)
        if (quantity > data.stock) return CreateOrderResponse(CreateOrderState.STORE_OUT_OF_STOCK)
        val store = catalog.store(data.storeId) ?: throw ApiFailure(404, "STORE_NOT_FOUND")
        data.stock -= quantity
        val now = Instant.now()
        val (start, end) = catalog.pickupWindow(data, ZoneOffset.UTC, now)
        val order = Order(
            orderId = newOrderId(),
            state = OrderState.UNKNOWN,
            itemId = ItemId(data.id),
            itemName = data.name,
            storeId = store.id,
            storeName = store.name,
            storeNameAndBranch = catalog.storeInformation(store, 0.0).storeNameAndBranch,
            storeLogo = Picture(store.logoUrl),
            pickupLocation = PickupLocation(StoreAddress(store.address), LatLngInfo(store.latitude, store.longitude)),
            pickupInterval = PickupInterval(start.toString(), end.toString()),
            quantity = quantity,
            totalPrice = Price(data.currency, data.priceMinorUnits * quantity, 2),
            timeOfPurchase = now.toString(),
        )
        checkoutOrders[order.orderId] = CheckoutOrder(email, order, data.id, quantity, System.currentTimeMillis() + reservationMillis)
        return CreateOrderResponse(CreateOrderState.SUCCESS, order)
    }

    private fun own(email: String, orderId: String): CheckoutOrder =
        checkoutOrders[orderId]?.takeIf { it.email == email } ?: throw ApiFailure(404, "ORDER_NOT_FOUND", "No order $orderId")

    /**
     * Pays the order with what the payment SDK handed the app ([CreatePaymentRequest]'s payment
     * data carries the SDK's result code): authorised pays it, anything else fails it.
     */
    fun pay(email: String, orderId: String, request: CreatePaymentRequest): LegacyPaymentResponse {
        expireReservations()
        val order = own(email, orderId)
        if (order.state != OrderInfoState.RESERVED) {
            // A payment of an order no longer reserved is registered as failed, so its status says why.
            val failedId = order.paymentId ?: "p-$orderId"
            if (order.paymentId == null) {
                order.paymentId = failedId
                order.paymentStatus = PaymentStatus.FAILED
                order.failureReason = "ORDER_${order.state}"
            }
            return LegacyPaymentResponse(failedId, PaymentStatus.FAILED, "ORDER_${order.state}", orderId = orderId)
        }
        val paymentId = "p-$orderId"
        order.paymentId = paymentId
        return outcome(email, order, paymentId, request.authorization.payload)
    }

    /** The payment's additional authorisation (back from a redirect or 3DS2): its result decides. */
    fun additionalAuthorization(email: String, paymentId: String, request: AdditionalAuthRequest): LegacyPaymentResponse {
        expireReservations()
        val order = checkoutOrders.values.firstOrNull { it.paymentId == paymentId && it.email == email }
            ?: throw ApiFailure(404, "PAYMENT_NOT_FOUND", "No payment $paymentId")
        if (order.state != OrderInfoState.RESERVED) {
            return LegacyPaymentResponse(paymentId, PaymentStatus.FAILED, "ORDER_${order.state}", orderId = order.order.orderId)
        }
        return outcome(email, order, paymentId, request.payload)
    }

    private fun outcome(email: String, order: CheckoutOrder, paymentId: String, payload: AuthorizationPayload): LegacyPaymentResponse {
        val result = RESULT_CODE.find(payload.paymentData.orEmpty())?.groupValues?.get(1) ?: savedCardResultOf(payload)
        val response = outcomeOf(email, order, paymentId, payload, result)
        order.failureReason = response.failureReason
        order.paymentAction = response.payload
        return response.copy(orderId = order.order.orderId)
    }

    private fun outcomeOf(email: String, order: CheckoutOrder, paymentId: String, payload: AuthorizationPayload, result: String?): LegacyPaymentResponse {
        return when (result) {
            "Authorised" -> {
                order.paymentStatus = PaymentStatus.AUTHORIZED
                order.state = OrderInfoState.COMPLETED
                order.stockHeld = false
                order.order = order.order.copy(
                    state = OrderState.ACTIVE,
                    pickupCode = (100000 + nextId++).toString(),
                    paymentMethodDisplayName = payload.paymentType,
                )
                server.orders.computeIfAbsent(email) { CopyOnWriteArrayList() }.add(order.order)
                LegacyPaymentResponse(paymentId, PaymentStatus.AUTHORIZED)
            }
            "RedirectShopper", "ChallengeShopper", "IdentifyShopper" -> {
                order.paymentStatus = PaymentStatus.ADDITIONAL_AUTHORIZATION_REQUIRED
                // The action the app hands to the payment SDK: the page the shopper is sent to.
                val action = providerAction(result, paymentId, server.url)
                LegacyPaymentResponse(paymentId, PaymentStatus.ADDITIONAL_AUTHORIZATION_REQUIRED, payload = action)
            }
            "Cancelled" -> {
                order.paymentStatus = PaymentStatus.USER_ABORTED
                order.state = OrderInfoState.USER_CANCELED
                LegacyPaymentResponse(paymentId, PaymentStatus.USER_ABORTED, "CANCELLED")
            }
            else -> {
                order.paymentStatus = PaymentStatus.FAILED
                order.state = OrderInfoState.PAYMENT_FAILED
                LegacyPaymentResponse(paymentId, PaymentStatus.FAILED, result ?: "REFUSED")
            }
        }
    }

    fun status(email: String, orderId: String): OrderInfo {
        expireReservations()
        val order = own(email, orderId)
        return OrderInfo(orderId, order.state)
    }

    /** Aborts an unpaid order and gives its stock back; a paid one can't be aborted here. */
    fun abort(email: String, orderId: String): AbortState {
        expireReservations()
        val order = own(email, orderId)
        return when {
            order.state == OrderInfoState.COMPLETED -> AbortState.CANNOT_ABORT_PAID_ORDER
            !order.stockHeld -> {
                order.state = if (order.state == OrderInfoState.RESERVED) OrderInfoState.USER_ABORTED else order.state
                AbortState.ALREADY_ABORTED
            }
            else -> {
                release(order, if (order.state == OrderInfoState.RESERVED) OrderInfoState.USER_ABORTED else order.state)
                AbortState.SUCCESS
            }
        }
    }

    fun order(email: String, orderId: String): Order? {
        expireReservations()
        return checkoutOrders[orderId]?.takeIf { it.email == email }?.order
    }

    // ---- Payment steps
    /**
     * What a payment with a saved card ends in (the app sends the card's reference, no payment SDK
     * result of its own): refused unless a test sets it.
     */
    @Volatile var savedCardResult: String = "Refused"

    private fun savedCardResultOf(payload: AuthorizationPayload): String? =
        if (payload.customPayload != null) savedCardResult else null

    private companion object {
        val RESULT_CODE = Regex("\"resultCode\"\\s*:\\s*\"([A-Za-z]+)\"")
    }
}

// ---- Payment steps: the step a payment asks of the shopper, and its additional authorisation by the v4 route
/** A 3DS2 challenge for ChallengeShopper (run in the app), else the redirect to the bank's page. */
private fun providerAction(result: String?, paymentId: String, serverUrl: String): String =
    if (result == "ChallengeShopper") {
        "{\"type\":\"threeDS2Challenge\",\"paymentData\":\"$paymentId\",\"token\":\"challenge-$paymentId\",\"resultCode\":\"$result\"}"
    } else {
        "{\"type\":\"redirect\",\"url\":\"${serverUrl}payment/redirect/$paymentId\",\"resultCode\":\"$result\"}"
    }

/**
 * The additional authorisation of [paymentId] (back from a redirect or a 3DS2 challenge) as the v4
 * route answers it: the payment as it then stands.
 */
fun BackendCheckout.additionalAuthorizationV4(email: String, paymentId: String, request: AdditionalAuthRequest): com.app.tgtg.model.remote.order.Payments {
    val response = additionalAuthorization(email, paymentId, request)
    return com.app.tgtg.model.remote.order.Payments(
        paymentId = response.paymentId,
        orderId = response.orderId,
        state = response.state,
        paymentProvider = request.paymentProvider,
        failureReason = response.failureReason,
        payload = response.payload,
    )
}

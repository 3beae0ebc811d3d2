package app.checkout2

import androidx.lifecycle.SavedStateHandle
import app.model.id.ItemId
import app.payment2.PaymentRepository
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

// Pieces the checkout view model and its coroutines call by the names their files use.

/** Saved-state reads and writes under the view model's short names: b reads a key, d writes one. */
fun SavedStateHandle.b(key: String): Any? = get<Any?>(key)

fun SavedStateHandle.d(value: Any?, key: String) = set(key, value)

/** Whether the user is a charity partner. */
fun UserData.isCharityUser(): Boolean = isCharityUser

/** The most of one item a user may buy; 0 means no limit is known. */
val BasicItem.userPurchaseLimit: Int get() = 0

/** User attributes of the analytics session. */
fun EventTrackingManager.setUserAttributes(attributes: Map<EventParam, Any?>) {
    if (!isTracking) return
    Timber.d("user attributes %s", attributes.entries.joinToString { (key, value) -> "${key.key}=$value" })
}

/** Where an order stands at checkout (reserved, paid, failed, ...). */
suspend fun PaymentRepository.getOrderInfo(orderId: String): Result<OrderInfo> = getOrderTracking(orderId)

/** Reserves [quantity] of the item: the order the checkout pays. */
suspend fun PaymentRepository.createOrder(itemId: ItemId, quantity: Int): Result<CreateOrderResponse> =
    createOrderV8(itemId.value, quantity, null)

/** The prices of each quantity of the item. */
suspend fun PaymentRepository.getPriceSpecifications(itemId: ItemId, isAddressValidation: Boolean): PriceSpecifications? =
    getPriceSpecifications(itemId.value, false)

/** The checkout view model's saved state, under the name its coroutines use. */
val CheckoutViewModel.savedStateHandle: SavedStateHandle get() = state

/** The repository the orders of the checkout are made and cancelled through. */
val CheckoutViewModel.orderRepository: PaymentRepository get() = repository

/** How many of the item the order is for. */
val CheckoutViewModel.step: Int get() = selectedQuantity

/** The delivery address of the order. */
var CheckoutViewModel.address: UserAddress?
    get() = userAddress
    set(value) { userAddress = value }

internal suspend fun AbortOrderCoroutine.run() = abortOrder()

internal suspend fun CreateOrderCoroutine.run() = coroutineScope { createOrder(this) }

internal suspend fun PriceCalculationsCoroutine.run() = coroutineScope { calculate(this) }

/** The delivery address the parcel step picked becomes the order's address. */
suspend fun CheckoutViewModel.emitAddress(address: UserAddress?) {
    userAddress = address
    cardState.emit(address)
}

fun CheckoutViewModel.trackEventWithParams(event: app.tracking.TrackingEvent, trackingData: Map<EventParam, Any?>) {
    eventTrackingManager.trackEventWithParams(event, trackingData)
}

/** The payment methods the backend offers for the item (v1). */
suspend fun PaymentRepository.getPaymentMethods(itemId: ItemId, request: com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest) =
    getPaymentMethods(itemId.value, request)

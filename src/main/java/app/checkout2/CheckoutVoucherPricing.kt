package app.checkout2

import app.model.id.ItemId
import app.payment2.PaymentRepository
import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.LegacyPaymentResponse
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

// The voucher part of the checkout: the members PriceSpecificationLoadJob and
// selectPriceSpecification read on the checkout view model, and the voucher's share of the payment.

/** One value of the checkout the sheet follows, read and set through [flow]. */
class CheckoutValue<T>(val flow: MutableStateFlow<T>)

/** The checkout's prices fixed at a confirmed pickup, kept with the view model. */
class CheckoutPricing : AutoCloseable {
    /** Prices fixed when the pickup was confirmed; this checkout has none, so the price lists decide. */
    val timer = CheckoutValue(MutableStateFlow<List<PriceSpecification>?>(null))

    override fun close() = Unit
}

private const val PRICING_KEY = "app.checkout2.CheckoutPricing"

val CheckoutViewModel.pricing: CheckoutPricing
    get() = getCloseable<CheckoutPricing>(PRICING_KEY) ?: CheckoutPricing().also { addCloseable(PRICING_KEY, it) }

/** Whether the user chose to pay with their voucher. */
val CheckoutViewModel.isVoucherChecked: CheckoutValue<Boolean> get() = CheckoutValue(voucherCheckedState)
/** How many of the item are being bought. */
val CheckoutViewModel.count: CheckoutValue<Int> get() = CheckoutValue(countState)
val CheckoutViewModel.timer: CheckoutValue<List<PriceSpecification>?> get() = pricing.timer

/** The prices with and without vouchers, as the view model's base keeps them. */
var CheckoutViewModel.priceSpecification: ExtendedPriceSpecification?
    get() = extendedPriceSpecification
    set(value) { extendedPriceSpecification = value }

/** Whether prices were fixed at a confirmed pickup; this checkout fixes none, so its price lists decide. */
val CheckoutViewModel.isPickupConfirmed: Boolean get() = timer.flow.value != null

/** The prices of [itemId] with and without the user's vouchers. */
suspend fun PaymentRepository.getExtendedPriceSpecifications(itemId: ItemId, quantity: Int, selectedQuantity: Int): ExtendedPriceSpecification? =
    getExtendedPriceSpecifications(itemId.value, quantity, selectedQuantity)

/** Loads the prices with and without the user's voucher (PriceSpecificationLoadJob). */
suspend fun CheckoutViewModel.loadVoucherPrices() = coroutineScope { PriceSpecificationLoadJob(this) }

/** The quantity changed; the price follows. */
suspend fun CheckoutViewModel.setPricedCount(quantity: Int) {
    count.flow.emit(quantity)
    CheckoutViewModel.refreshData(this)
}

/** The voucher the checkout pays with: the first voucher method offered for the item. */
val CheckoutViewModel.voucherMethod: PaymentMethods? get() = getVoucherMethods()?.firstOrNull()

/**
 * The voucher's share of the order's payment: the voucher named by its method's recurring info is
 * charged at the backend for as much of the order as it covers.
 */
suspend fun CheckoutViewModel.payWithVoucher(orderId: String): Result<LegacyPaymentResponse> {
    val method = voucherMethod ?: return Result.failure(IllegalStateException("no voucher"))
    val payload = AuthorizationPayload(recurringId = method.recurringInfo?.recurringId, payloadType = AuthPayloadType.VOUCHER_AUTH_PAYLOAD)
    return repository.createPayment(orderId, payload, PaymentProvider.VOUCHER, savedStateHandle.get<String>("returnUrl"))
}

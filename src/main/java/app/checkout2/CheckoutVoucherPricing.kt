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

// The voucher part of the checkout: the members the first commit's PriceSpecificationLoadJob and
// selectPriceSpecification read on the checkout view model, and the voucher's share of the payment.

/** One value of the checkout the sheet follows, read and set through [flow]. */
class CheckoutValue<T>(initial: T) {
    val flow = MutableStateFlow(initial)
}

/** The checkout's pricing with and without the user's voucher, kept with the view model. */
class CheckoutPricing : AutoCloseable {
    /** Whether the user chose to pay with their voucher. */
    val isVoucherChecked = CheckoutValue(false)

    /** How many of the item are being bought. */
    val count = CheckoutValue(1)

    /** Prices fixed when the pickup was confirmed; this checkout has none, so the lists above decide. */
    val timer = CheckoutValue<List<PriceSpecification>?>(null)

    /** True when the voucher is chosen and it pays the whole total (nothing is left for a card). */
    val satispayState = MutableStateFlow(false)

    /** The price of the chosen quantity, with the voucher when it is chosen. */
    val messageState = MutableStateFlow<PriceSpecification?>(null)

    /** The voucher amount the user has for this item, once the extended prices are loaded. */
    val errorState = MutableStateFlow<Price?>(null)

    val isLoadingState = MutableStateFlow(false)

    /** The most of the item the user may buy, from the extended prices. */
    var stockLimit: Int? = null

    override fun close() = Unit
}

private const val PRICING_KEY = "app.checkout2.CheckoutPricing"

val CheckoutViewModel.pricing: CheckoutPricing
    get() = getCloseable<CheckoutPricing>(PRICING_KEY) ?: CheckoutPricing().also { addCloseable(PRICING_KEY, it) }

val CheckoutViewModel.isVoucherChecked: CheckoutValue<Boolean> get() = pricing.isVoucherChecked
val CheckoutViewModel.count: CheckoutValue<Int> get() = pricing.count
val CheckoutViewModel.timer: CheckoutValue<List<PriceSpecification>?> get() = pricing.timer
val CheckoutViewModel.satispayState: MutableStateFlow<Boolean> get() = pricing.satispayState
val CheckoutViewModel.messageState: MutableStateFlow<PriceSpecification?> get() = pricing.messageState
val CheckoutViewModel.errorState: MutableStateFlow<Price?> get() = pricing.errorState
val CheckoutViewModel.isLoadingState: MutableStateFlow<Boolean> get() = pricing.isLoadingState

var CheckoutViewModel.stockLimit: Int?
    get() = pricing.stockLimit
    set(value) { pricing.stockLimit = value }

/** The prices with and without vouchers, as the view model's base keeps them. */
var CheckoutViewModel.priceSpecification: ExtendedPriceSpecification?
    get() = extendedPriceSpecification
    set(value) { extendedPriceSpecification = value }

/** Whether prices were fixed at a confirmed pickup; this checkout fixes none, so its price lists decide. */
val CheckoutViewModel.isPickupConfirmed: Boolean get() = timer.flow.value != null

/** The quantity being priced. */
val CheckoutViewModel.quantity: Int get() = count.flow.value

val CheckoutViewModel.paymentRepository: PaymentRepository get() = repository

/** The prices of [itemId] with and without the user's vouchers. */
suspend fun PaymentRepository.getExtendedPriceSpecifications(itemId: ItemId, quantity: Int, selectedQuantity: Int): ExtendedPriceSpecification? =
    getExtendedPriceSpecifications(itemId.value, quantity, selectedQuantity)

/** Works out the shown price again from the current quantity and voucher choice. */
suspend fun CheckoutViewModel.Companion.refreshData(viewModel: CheckoutViewModel) = viewModel.selectPriceSpecification()

/** Loads the prices with and without the user's voucher (PriceSpecificationLoadJob). */
suspend fun CheckoutViewModel.loadVoucherPrices() = coroutineScope { PriceSpecificationLoadJob(this) }

/** The user turns paying with the voucher on or off; the price follows. */
suspend fun CheckoutViewModel.setIsVoucherChecked(isChecked: Boolean) {
    isVoucherChecked.flow.emit(isChecked)
    CheckoutViewModel.refreshData(this)
}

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

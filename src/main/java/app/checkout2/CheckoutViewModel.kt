/*
 * Drives a checkout screen. The item, order id and chosen payment option are kept in state under
 * string keys, and results reach observers through LiveEvent channels. Payment-method lists come
 * from paymentMethodsResponse and are filtered into saved, voucher and display lists. A price is
 * taken from cached calculations when possible, or else from a blocking fetch. That fetch sets
 * priceCalculationsLoaded, which both getPriceText and trackCheckoutScreen wait for. After an
 * order exists, pollOrderStatus checks its state with growing waits until it reaches a final
 * state, an error or a timeout.
 */
package app.checkout2

import androidx.lifecycle.SavedStateHandle as g0_2
import checkout.CheckoutViewModel as p0_2
import app.data.repository.UserRepository
import app.event.LiveEvent
import app.util.formatPrice
import app.lifecycle.viewModelScope
import app.payment2.PaymentRepository
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.util.ExperimentKey
import app.util.FeatureExperimentChecker
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.ListOptionType
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

/**
 * experimentManager is used only to compute charityAvailable and is not kept as a property.
 */
class CheckoutViewModel(
    val state: g0_2,
    val userRepo: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val repository: PaymentRepository,
    experimentManager: FeatureExperimentChecker,
) : p0_2(state, userRepo, eventTrackingManager, repository, userRepo) {

    /**
     * True only when the user is a charity user and the charity experiment returns a variant; it
     * is computed once at construction, so later changes to either are not seen.
     */
    val charityAvailable: Boolean =
        userRepo.getUser().isCharityUser() && experimentManager.findVariant(ExperimentKey.APP_CHARITY_ENABLED) != null
    /**
     * Set by trackCheckoutScreen so that the checkout screen event is sent at most once per view
     * model.
     */
    var checkoutScreenTracked = false
    val charityEnabled = true
    /**
     * The item, order id and selected option are looked up through state.b on each access, so they
     * follow whatever is stored under those keys.
     */
    val item: BasicItem? get() = state.b("item") as BasicItem?
    val orderId: String? get() = state.b("orderId") as String?
    var paymentMethodsResponse: PaymentMethodsResponse? = null
    /**
     * While this is null, the filters below return null, the has- checks return false and
     * buildPaymentMethodItems returns an empty list.
     */
    val paymentMethods: List<PaymentMethods>? get() = paymentMethodsResponse?.paymentMethods
    /**
     * Written by selectPaymentMethod under the same key.
     */
    val selectedPaymentOption: PaymentMethods? get() = state.b("selectedPaymentOption") as PaymentMethods?
    val paymentSavedEvent by lazy { LiveEvent<Boolean>() }
    val loadingEvent by lazy { LiveEvent<Any>() }
    val navigationEvent by lazy { LiveEvent<Any>() }
    val errorEvent by lazy { LiveEvent<Throwable>() }
    val pollingEvent by lazy { LiveEvent<Any>() }
    val timeoutEvent by lazy { LiveEvent<Boolean>() }
    val priceEvent by lazy { LiveEvent<Any>() }
    val voucherEvent by lazy { LiveEvent<Any>() }
    val addressEvent by lazy { LiveEvent<Any>() }
    var orderSubmitted = false
    var userAddress: UserAddress? = null
    var cachedPaymentMethods: List<PaymentMethods>? = null
    var addressValidation: UserAddressValidationResponse? = null
    var defaultPaymentMethod: PaymentMethods? = null
    var priceCalculationsLoaded = false
    var addressConfirmed = false
    val charityEvent by lazy { LiveEvent<Any>() }
    var selectedQuantity = 1
    var confirmedAddress: UserAddress? = null

    /**
     * Does nothing when orderId is null or empty; otherwise it starts the coroutine on
     * viewModelScope and returns without waiting for it.
     */
    fun loadOrder() {
        val id = orderId
        if (!id.isNullOrEmpty()) {
            viewModelScope.launch { AbortOrderCoroutine(this@CheckoutViewModel).run() }
        }
    }

    /**
     * Launches CreateOrderCoroutine and returns at once, passing the flag through to it.
     */
    fun refreshPaymentMethods(checkAddressValidation: Boolean) {
        viewModelScope.launch { CreateOrderCoroutine(this@CheckoutViewModel, checkAddressValidation).run() }
    }

    /**
     * Returns the price for a quantity, preferring cached calculations; it posts an error and
     * returns null when the item has no id.
     */
    fun findPriceSpecification(quantity: Int): PriceSpecification? {
        val id = item?.information?.itemId
        if (id == null) {
            errorEvent.post(Exception("item null"))
            return null
        }
        // A cache hit needs an entry whose quantity matches exactly; a cache without that quantity
        // falls through to a fresh fetch.
        if (state.b("priceCalculations") as PriceSpecifications? != null) {
            val cached = (state.b("priceCalculations") as PriceSpecifications?)?.priceSpecifications?.find {
                it.quantity == quantity
            }
            if (cached != null) {
                return cached
            }
        }
        // Fetch the price calculations synchronously when they are not cached for this quantity
        val ref = Ref.ObjectRef<PriceSpecifications?>()
        // Blocks the calling thread until the coroutine finishes; if ref is left empty,
        // calculations is null and the method returns null.
        runBlocking { PriceCalculationsCoroutine(this@CheckoutViewModel, ref).run() }
        val calculations = ref.element
        // Set even when the fetch yields nothing, which lets getPriceText start formatting prices
        // from then on.
        priceCalculationsLoaded = true
        return calculations?.priceSpecifications?.find {
            it.quantity == quantity
        }
    }

    fun getSavedPaymentMethods(): List<PaymentMethods>? {
        // Only active cards of the saved-payment provider type count; hasSavedPaymentMethod
        // applies the same test.
        return paymentMethods?.filter { it.providerType == ProviderType.ADYEN_SAVED_PAYMENT && it.cardStatus == CardStatus.ACTIVE }
    }

    fun selectPaymentMethod(selectedPaymentMethod: PaymentMethods) {
        state.d(selectedPaymentMethod, "selectedPaymentOption")
    }

    /**
     * Saved methods come first, then the rest, each group keeping its order. Unlike
     * getSavedPaymentMethods, card status is not checked here. Example: saved S1 plus others O1
     * and O2 give S1, header, O1, O2. With no saved methods, the header is left out.
     */
    fun buildPaymentMethodItems(): List<PaymentMethodWrapper> {
        val savedOptions = arrayListOf<PaymentMethodWrapper>()
        val options = arrayListOf<PaymentMethodWrapper>()
        paymentMethods?.forEach {
            if (it.providerType == ProviderType.ADYEN_SAVED_PAYMENT) {
                savedOptions.add(PaymentMethodWrapper(it, ListOptionType.PAYMENT_OPTION))
            } else {
                options.add(PaymentMethodWrapper(it, ListOptionType.PAYMENT_OPTION))
            }
        }
        val items = arrayListOf<PaymentMethodWrapper>()
        if (savedOptions.size > 0) {
            items.addAll(savedOptions)
            items.add(PaymentMethodWrapper(null, ListOptionType.HEADER))
        }
        items.addAll(options)
        return items
    }

    /**
     * Returns an empty string until prices have loaded once, so it never triggers the first
     * blocking fetch itself; later calls may still fetch for an uncached quantity.
     */
    fun getPriceText(quantity: Int): String {
        return if (priceCalculationsLoaded) {
            formatPrice(findPriceSpecification(quantity)?.total, 1)
        } else {
            ""
        }
    }

    fun isCharityItem(): Boolean {
        return item?.itemType == ItemType.CHARITY
    }

    fun trackCheckoutScreen(checkoutStep: Int) {
        // Tracks only step 1, only once, and only after prices have loaded; earlier calls send
        // nothing and leave the flag unset, so they can be repeated.
        if (checkoutStep == 1 && !checkoutScreenTracked && priceCalculationsLoaded) {
            eventTrackingManager.track(
                TrackingEvent.SCREEN_CHECKOUT,
                hashMapOf(
                    EventParam.AVAILABLE_STOCK to (item?.run { itemsAvailable } ?: 0),
                    EventParam.HAS_PURCHASE_LIMIT to (item?.run { userPurchaseLimit != 0 } ?: true),
                    EventParam.HAS_DEFAULT_PAYMENT_METHOD to (defaultPaymentMethod != null),
                    EventParam.IS_SAVED_PAYMENT_METHOD to (if (defaultPaymentMethod?.providerType == ProviderType.ADYEN_SAVED_PAYMENT) true else null),
                    EventParam.PAYMENT_METHOD to null,
                    EventParam.PAYMENT_PROVIDER to null,
                    EventParam.THREE_DS_ERROR_MESSAGE to userRepo.getUser().showCardIssueWarning,
                    EventParam.ITEM_ID to (item?.information?.itemId ?: ""),
                    EventParam.STORE_ID to (item?.store?.storeId ?: ""),
                    EventParam.ITEM_TYPE to (item?.itemTypeForTrackingValue())
                )
            )
            // Records alongside the event, as a user attribute, whether no default payment method
            // is set.
            eventTrackingManager.setUserAttributes(
                mapOf(
                    EventParam.NO_DEFAULT_OR_SAVED_PAYMENT_METHOD to (defaultPaymentMethod == null)
                )
            )
            // Set only after both tracking calls, so an exception from either leaves it false.
            checkoutScreenTracked = true
        }
    }

    // Polls the order state until it settles or 30 minutes pass, backing off up to 5 seconds between requests
    suspend fun pollOrderStatus(checkAddressValidation: Boolean, orderId: String) {
        // Starts at zero but is raised before the first wait, so waits run 1, 2, 3, 4 and 5
        // seconds and then stay at 5, because the step applies only while interval is at most
        // 4000.
        var interval = 0L
        val timeStart = System.currentTimeMillis()
        // The timeout is checked only when a response reports a non-final state, after that
        // request has returned.
        val maxPollingTime = TimeUnit.MINUTES.toMillis(30)
        var finished = false
        while (!finished) {
            val response = repository.getOrderInfo(orderId)
            response.onSuccess {
                when (it.state) {
                    OrderInfo.OrderInfoState.COMPLETED -> {
                        finished = true
                        // True only when the caller asked for address validation and a default
                        // payment method exists.
                        paymentSavedEvent.post(checkAddressValidation && (defaultPaymentMethod != null))
                    }
                    // These final states end polling without posting any event.
                    OrderInfo.OrderInfoState.ADDRESS_VALIDATION_FAILED, OrderInfo.OrderInfoState.FAILED, OrderInfo.OrderInfoState.OUT_OF_STOCK, OrderInfo.OrderInfoState.PAYMENT_FAILED, OrderInfo.OrderInfoState.USER_CANCELED -> {
                        finished = true
                    }
                    else -> {
                        val timeSpent = System.currentTimeMillis() - timeStart
                        if (timeSpent > maxPollingTime) {
                            finished = true
                            timeoutEvent.post(true)
                        } else if (interval <= 4000) {
                            interval += 1000
                        }
                    }
                }
            }
            // A failed request stops polling after posting its error; there is no retry.
            response.onFailure {
                errorEvent.post(it)
                finished = true
            }
            // Skips the wait once finished, so the loop exits right after a final state.
            if (!finished) {
                delay(interval)
            }
        }
    }

    /**
     * Forwards to the tracking manager unchanged.
     */
    fun trackEvent(event: TrackingEvent, parameters: Map<EventParam, Any?>) {
        eventTrackingManager.track(event, parameters)
    }

    fun hasSavedPaymentMethod(): Boolean {
        return paymentMethods?.any { it.providerType == ProviderType.ADYEN_SAVED_PAYMENT && it.cardStatus == CardStatus.ACTIVE } ?: false
    }

    /**
     * Voucher methods of the fake-door payment type are left out, here and in getVoucherMethods.
     */
    fun hasVoucherPaymentMethod(): Boolean {
        return paymentMethods?.any { it.paymentProvider == PaymentProvider.VOUCHER && it.paymentType != PaymentType.FAKE_DOOR } ?: false
    }

    fun getVoucherMethods(): List<PaymentMethods>? {
        return paymentMethods?.filter { it.paymentProvider == PaymentProvider.VOUCHER && it.paymentType != PaymentType.FAKE_DOOR }
    }

    /**
     * Takes the view model as a parameter and delegates straight to its selectPriceSpecification,
     * returning that result.
     */
    companion object {
        /** Works out the shown price again from the current quantity and voucher choice. */
        suspend fun refreshData(viewModel: CheckoutViewModel) = viewModel.selectPriceSpecification()
    }
}

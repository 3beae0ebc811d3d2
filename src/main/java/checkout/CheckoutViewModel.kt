/*
 * Holds checkout screen state as read-only StateFlows, each backed by a private mutable flow, and
 * reads the item and order id from the SavedStateHandle. selectPaymentMethods chooses a preferred
 * payment method from the enabled list and publishes it, its provider and its one-click flag.
 * createOrder marks an order as in process and then records a reserve event. That event reads the
 * selected method, the againstBag flag and the vouchersExpanded flag, so those should be set
 * before createOrder is called. Both track overloads forward straight to EventTrackingManager.
 */
package checkout

import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.Logger
import order.OrderCreation
import app.payment2.PaymentRepository
import app.data.repository.UserRepository
import timer.FirstLaunchTracker
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent

/**
 * Checkout screen state: payment method selection, order creation and tracking.
 */
open class CheckoutViewModel(
    private val state: SavedStateHandle,
    private val userRepo: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository
) : CheckoutViewModelBase() {

    /**
     * Only createOrder writes this flag in this class, and it only ever sets it to true.
     */
    private val _orderInProcess = MutableStateFlow(false)
    val orderInProcess = _orderInProcess.asStateFlow()

    /**
     * loadOrder fills this with the orderId from the saved state.
     */
    private val _orderVoucherResult = MutableStateFlow<String?>(null)
    val orderVoucherResult = _orderVoucherResult.asStateFlow()

    /**
     * refreshData resets this to null.
     */
    private val _priceSpecificationStatus = MutableStateFlow<String?>(null)
    val priceSpecificationStatus: StateFlow<String?> = _priceSpecificationStatus.asStateFlow()

    private val _paymentMethods = MutableStateFlow<List<PaymentMethods>>(emptyList())
    private val paymentMethods: StateFlow<List<PaymentMethods>> = _paymentMethods.asStateFlow()

    private val _selectedPaymentMethod = MutableStateFlow<PaymentMethods?>(null)
    val selectedPaymentMethod: StateFlow<PaymentMethods?> = _selectedPaymentMethod.asStateFlow()

    private val _vouchersExpanded = MutableStateFlow(false)
    val vouchersExpanded: StateFlow<Boolean> = _vouchersExpanded.asStateFlow()

    /**
     * When true, trackCheckoutReserve reports VOUCHER as both payment type and provider, whatever
     * method is selected.
     */
    private val _againstBag = MutableStateFlow(false)
    val againstBag: StateFlow<Boolean> = _againstBag.asStateFlow()

    /**
     * Two writers share this flow: selectPaymentMethods emits the number of voucher methods, and
     * adjustQuantity emits the capped ordersPosition.
     */
    private val _voucherCount = MutableStateFlow(0)
    val voucherCount: StateFlow<Int> = _voucherCount.asStateFlow()

    /**
     * This flow, the provider flow and the one-click flow below are all updated together by
     * selectPaymentMethods from the same chosen method.
     */
    private val _newCardVoucher = MutableStateFlow<PaymentMethods?>(null)
    val newCardVoucher: StateFlow<PaymentMethods?> = _newCardVoucher.asStateFlow()

    private val _newCardVoucherProvider = MutableStateFlow<PaymentProvider?>(null)
    private val newCardVoucherProvider: StateFlow<PaymentProvider?> = _newCardVoucherProvider.asStateFlow()

    private val _newCardVoucherOneClick = MutableStateFlow<Boolean?>(null)
    val newCardVoucherOneClick: StateFlow<Boolean?> = _newCardVoucherOneClick.asStateFlow()

    /**
     * While null, adjustQuantity applies no cap to ordersPosition.
     */
    private var successfulOrderCount: Int? = null

    private var position = 1

    /**
     * Starts at 5 and only ever lowers; for example, with successfulOrderCount 3, adjustQuantity
     * sets it to 3 and emits 3.
     */
    private var ordersPosition = 5

    var isDefaultPaymentMethod = false

    private var willAddCard = false

    private var isSurveyShown = false

    private val _isOrderItemValidated = MutableSharedFlow<Int>()
    val isOrderItemValidated = _isOrderItemValidated.asSharedFlow()

    private val _order = MutableStateFlow<BasicItem?>(null)
    val order = _order.asStateFlow()

    /**
     * Holds the negation of the user's isCharityUser flag, read once when the view model is built.
     */
    val isCharityUser = !userRepository.getUser().isCharityUser

    private val error: O_2<Boolean> = O_2()

    /**
     * The tracker is created on the first getTimerModel call; later calls return that same
     * instance.
     */
    private val timerModel: Lazy<FirstLaunchTracker> = lazy { FirstLaunchTracker {} }

    /**
     * Returns null when the saved state has no "item" entry; the JvmName keeps the JVM method name
     * itemOfState.
     */
    @JvmName("itemOfState")
    fun getItem(): BasicItem? = state.get<BasicItem>("item")

    @JvmName("orderIdOfState")
    fun getOrderId(): String? = state.get<String>("orderId")

    private val _itemChangedCallback = MutableSharedFlow<Int>()
    val itemChangedCallback = _itemChangedCallback.asSharedFlow()

    /**
     * Reads the user's flag once at construction, without negating it.
     */
    val isCharity = userRepo.getUser().isCharityUser

    var extendedPriceSpecification: ExtendedPriceSpecification? = null

    var isSavedPaymentMethod = false

    var isCardUpdating = false

    private var userAddress: UserAddress? = null

    var isAddressConfirmed: Boolean? = null

    var isOrderPending = false

    /**
     * The reset is launched in viewModelScope, so it completes asynchronously.
     */
    fun refreshData() {
        viewModelScope.launch {
            _priceSpecificationStatus.emit(null)
        }
    }

    /**
     * Emits the saved orderId when one is present; otherwise it only logs, and the result flow
     * keeps its old value.
     */
    private fun loadOrder() {
        state.get<String>("orderId")?.let {
            viewModelScope.launch {
                _orderVoucherResult.emit(it)
            }
        } ?: Logger.log("ID Not set")
    }

    /**
     * Get and show Payment methods
     */
    fun selectPaymentMethods(
        loadCards: Boolean,
        items: PaymentMethods?,
        listOfPaymentMethodsEnabled: List<PaymentMethods>
    ) {
        // Voucher methods are counted, but fake-door entries are left out of the count.
        val voucherPayments =
            listOfPaymentMethodsEnabled.filter { it.paymentProvider == PaymentProvider.VOUCHER && it.paymentType != PaymentType.FAKE_DOOR }
        // Only active saved Adyen cards can become the preferred card.
        val adyenSavedCards =
            listOfPaymentMethodsEnabled.filter { it.providerType == ProviderType.ADYEN_SAVED_PAYMENT }
                .filter {
                    it.cardStatus == CardStatus.ACTIVE
                }
        val paymentMethodCard: PaymentMethods? =
            adyenSavedCards.firstOrNull { it.isPreferred() == true }
        val paymentMethodSatispayMethods: PaymentMethods? =
            listOfPaymentMethodsEnabled.firstOrNull { it.isPreferred() == true && it.paymentType == PaymentType.SATISPAY }
        // Candidates are checked in priority order: a preferred active saved card, then preferred
        // Satispay, then any preferred non-credit-card method. For example, if both a preferred
        // card and a preferred Satispay are enabled, the card wins.
        val paymentMethod =
            listOfPaymentMethodsEnabled.firstOrNull { it.isPreferred() == true && it.paymentType != PaymentType.CREDITCARD }
        viewModelScope.launch {
            _voucherCount.emit(voucherPayments.size)
            // There is no else branch, so when nothing is preferred the three new-card flows keep
            // their previous values.
            when {
                paymentMethodCard != null
                -> {
                    // When loadCards is true, the method itself is not published, but its provider
                    // and one-click flag still are. tryEmit on a MutableStateFlow always succeeds.
                    if (!loadCards) _newCardVoucher.tryEmit(paymentMethodCard)
                    _newCardVoucherProvider.tryEmit(paymentMethodCard.paymentProvider)
                    // Only the saved-card branch can report one-click as true, and only when
                    // isOneClickAllowed is exactly true.
                    _newCardVoucherOneClick.tryEmit(paymentMethodCard.isOneClickAllowed == true)
                }

                paymentMethodSatispayMethods != null
                -> {
                    if (!loadCards) _newCardVoucher.tryEmit(paymentMethodSatispayMethods)
                    _newCardVoucherProvider.tryEmit(paymentMethodSatispayMethods.paymentProvider)
                    _newCardVoucherOneClick.tryEmit(false)
                }

                paymentMethod != null
                -> {
                    if (!loadCards) _newCardVoucher.tryEmit(paymentMethod)
                    _newCardVoucherProvider.tryEmit(paymentMethod.paymentProvider)
                    _newCardVoucherOneClick.tryEmit(false)
                }
            }

            // A null items argument leaves the current selection unchanged.
            if (items != null) {
                _selectedPaymentMethod.emit(items)
            }
        }
    }

    fun adjustQuantity() {
        // Does nothing unless the saved item has an item id.
        getItem()?.information?.itemId ?: return
        // Never go above the known number of successful orders
        successfulOrderCount?.let { if (ordersPosition > it) ordersPosition = it }
        // Blocks the calling thread for the emit; emitting to a MutableStateFlow does not suspend,
        // so this returns at once.
        runBlocking {
            _voucherCount.emit(ordersPosition)
        }
    }

    fun getTermsUrl2(): String {
        // Manufacturer items use the manufacturer terms link; every other type uses the general
        // one. A missing link yields an empty string.
        return when (getItem()?.itemType) {
            ItemType.MANUFACTURER -> userRepo.getUser().manufacturerTermsUrl ?: ""
            else -> userRepo.getUser().termsUrl.orEmpty()
        }
    }

    fun getTimerModel(): FirstLaunchTracker = timerModel.value

    fun createOrder(orderCreation: OrderCreation) {
        // Tracking runs inside the coroutine, after the in-process flag is set, so it is not
        // complete when createOrder returns.
        viewModelScope.launch {
            _orderInProcess.emit(true)
            trackCheckoutReserve()
        }
    }

    /**
     * Payment Method tracking
     */
    fun trackCheckoutReserve() {
        // A selection counts as saved when it is a voucher or a saved Adyen card. This local value
        // shadows the isSavedPaymentMethod property, which this method neither reads nor updates.
        val isSavedPaymentMethod =
            _selectedPaymentMethod.value?.paymentProvider == PaymentProvider.VOUCHER || _selectedPaymentMethod.value?.providerType == ProviderType.ADYEN_SAVED_PAYMENT
        val isVoucherPayment = _againstBag.value

        // With no selection and againstBag false, both the type name and the provider are null.
        val paymentTypeName = when {
            isVoucherPayment -> "VOUCHER"
            else -> _selectedPaymentMethod.value?.paymentType?.name
        }
        val paymentProvider = when {
            isVoucherPayment -> PaymentProvider.VOUCHER
            else -> _selectedPaymentMethod.value?.paymentProvider
        }
        // Several values may be null, such as when no item is saved, which is why the map-taking
        // overload accepts Any? values.
        track(
            TrackingEvent.ACTION_CHECKOUT_RESERVE,
            hashMapOf(
                EventParam.IS_SAVED_PAYMENT_METHOD to isSavedPaymentMethod,
                EventParam.PAYMENT_METHOD to paymentTypeName,
                EventParam.PAYMENT_PROVIDER to paymentProvider,
                EventParam.IS_DEFAULT_PAYMENT_METHOD to isDefaultPaymentMethod,
                EventParam.ITEM_TYPE to getItem()?.itemTypeForTrackingValue(),
                EventParam.PICKUP_WINDOW_START_SECOND to getItem()?.pickupInterval?.pickupWindowStartSecond,
                EventParam.IS_NEW_VOUCHER_USED to _vouchersExpanded.value
            )
        )
    }

    /**
     * Sends one key-value pair instead of a map.
     */
    fun track(event: TrackingEvent, key: EventParam, value: Any) {
        eventTrackingManager.track(event, key, value)
    }

    fun track(event: TrackingEvent, map: Map<EventParam, Any?>?) {
        eventTrackingManager.track(event, map)
    }
}

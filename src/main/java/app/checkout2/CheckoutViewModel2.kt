package app.checkout2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.payment2.PaymentRepository
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import kotlinx.coroutines.flow.MutableSharedFlow
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse

/**
 * State of the delivery step of a parcel checkout: the address the parcel goes to, as last chosen
 * or loaded.
 */
class CheckoutViewModel2(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val paymentRepository: PaymentRepository,
) : ViewModel() {

    private val _address = MutableStateFlow<UserAddress?>(null)
    val address: StateFlow<UserAddress?> = _address.asStateFlow()

    suspend fun emitAddress(address: UserAddress?) {
        _address.emit(address)
    }

    /** The item being bought, as passed to the screen under "item". */
    fun getItem(): BasicItem? = savedStateHandle.get<BasicItem>("item")

    /** How many of the item the user has picked. */
    val countState = MutableStateFlow(1)
    /** The message shown for the current choice; cleared whenever it has to be worked out again. */
    val messageState = MutableStateFlow<String?>(null)
    val voucherCheckedState = MutableStateFlow(false)
    val satispayState = MutableStateFlow(false)
    val selectedMethodState = MutableStateFlow<PaymentMethods?>(null)
    val selectedMethod: StateFlow<PaymentMethods?> = selectedMethodState.asStateFlow()
    val paymentMethodsState = MutableStateFlow<List<PaymentMethods>>(emptyList())
    val isLoadingState = MutableStateFlow(false)

    /** The state the server gave with the payment methods; the screen moves on by it. */
    val navigationChannel = MutableSharedFlow<PaymentMethodsState?>()

    /** The state the server gave when the order was aborted. */
    val actionChannel = MutableSharedFlow<AbortState>()

    /** The delivery address of the parcel, once loaded. */
    val cardState = MutableStateFlow<UserAddress?>(null)

    /** True once a default delivery address is known. */
    var isSatispay = false

    /** Set when aborting the order failed, so the order is still being processed. */
    var isProcessing = false

    private val timerModel = MutableSharedFlow<Throwable>()
    /** Failed requests of the checkout go here. */
    fun getTimerModel(): MutableSharedFlow<Throwable> = timerModel

    var isPaymentPending = false
    var isDefaultPaymentMethod = false
    var quantity = 1
    var selectedQuantity = 5
    /** The most the user may pick; null when there is no limit. */
    var stockLimit: Int? = null

    suspend fun emitLoading(loading: Boolean) = isLoadingState.emit(loading)

    suspend fun emitCount(count: Int) = countState.emit(count)

    suspend fun emitSelectedMethod(method: PaymentMethods?) = selectedMethodState.emit(method)

    /** The shown message no longer fits the new count or method, so it is cleared. */
    suspend fun refreshData() = messageState.emit(null)

    /** Never go above the stock limit. */
    fun adjustQuantity() {
        stockLimit?.let { if (quantity > it) quantity = it }
    }

    fun trackEventWithParams(event: TrackingEvent, trackingData: Map<EventParam, Any?>) {
        eventTrackingManager.trackEventWithParams(event, trackingData)
    }

    // ---- Address2: the parcel address form of the checkout (XmlCheckoutAddressFragment)
    private val _deliveryAddressInfo = MutableStateFlow<DeliveryAddressInfoResponse?>(null)

    /** The fields the delivery address of the item needs (for the user's country) and the saved address. */
    val deliveryAddressInfo: StateFlow<DeliveryAddressInfoResponse?> = _deliveryAddressInfo.asStateFlow()

    private val _addressValidation = MutableSharedFlow<UserAddressValidationResponse>(extraBufferCapacity = 1)

    /** The fields the server left as missing or rejected when an address was saved. */
    val addressValidation = _addressValidation.asSharedFlow()

    /** Reads the address form of the item being bought; a failure goes to [getTimerModel]. */
    fun loadDeliveryAddressInfo() {
        val itemId = getItem()?.information?.itemId?.value ?: return
        viewModelScope.launch {
            isLoadingState.emit(true)
            paymentRepository.getDeliveryAddressInfo(itemId)
                .onSuccess { _deliveryAddressInfo.emit(it) }
                .onFailure { timerModel.emit(it) }
            isLoadingState.emit(false)
        }
    }

    /**
     * Saves [address] as the user's delivery address. One the server accepts becomes the address of
     * the parcel ([address]); otherwise the fields it names are handed back through [addressValidation].
     */
    fun saveAddress(address: UserAddress) {
        viewModelScope.launch {
            isLoadingState.emit(true)
            paymentRepository.updateUserAddress(address)
                .onSuccess { result ->
                    if (result.missingFields.isNullOrEmpty() && result.invalidFields.isNullOrEmpty()) emitAddress(address)
                    else _addressValidation.emit(result)
                }
                .onFailure { timerModel.emit(it) }
            isLoadingState.emit(false)
        }
    }

    companion object {
        suspend fun refreshData(viewModel: CheckoutViewModel2) = viewModel.refreshData()
    }
}

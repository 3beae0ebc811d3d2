package checkout

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.AddressFieldSpec
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The state the checkout's coroutines keep on the checkout view model besides what the view
 * model's own two files declare: the parcel step's count, choice, loading and server-state flows,
 * whether cancelling the order failed and the address fields the created order asks for.
 */
abstract class CheckoutViewModelBase : ViewModel() {
    /** Set when cancelling (aborting) the order failed, so it may still be reserved. */
    var cancelledOrder = false

    /** The delivery address fields the created order asks for; null when it asks for none. */
    var addressFieldRequirements: List<AddressFieldSpec>? = null

    /** How many of the item the user has picked on the parcel step. */
    val countState = MutableStateFlow(1)

    /** The price of the chosen quantity, with the voucher when it is chosen; cleared whenever it has to be worked out again. */
    val messageState = MutableStateFlow<com.app.tgtg.model.remote.payment.PriceSpecification?>(null)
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

    /** The default delivery address of the parcel, once loaded. */
    val cardState = MutableStateFlow<UserAddress?>(null)

    /** True once a default delivery address is known. */
    var isSatispay = false

    /** Set when aborting the order failed, so the order is still being processed. */
    var isProcessing = false

    var isPaymentPending = false

    /** The quantity step of the parcel price list. */
    var quantity = 1

    /** The voucher amount the user has for the item, as the extended prices give it. */
    val errorState = MutableStateFlow<Price?>(null)

    /** The most the user may pick; null when there is no limit. */
    var stockLimit: Int? = null

    suspend fun emitLoading(loading: Boolean) = isLoadingState.emit(loading)

    suspend fun emitCount(count: Int) = countState.emit(count)

    suspend fun emitSelectedMethod(method: PaymentMethods?) = selectedMethodState.emit(method)

    /** The parcel address form's fields for the item, and the server's answer to a saved address. */
    val deliveryAddressInfoState = MutableStateFlow<com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse?>(null)
    val addressValidationState = MutableSharedFlow<com.app.tgtg.model.remote.user.response.UserAddressValidationResponse>(extraBufferCapacity = 1)

    // ---- pay2: members the checkout's loading jobs read (app/checkout2 DeliveryAddressLoadJob,
    // PaymentAttributesJob, ValidateAddressContinuation)

    /** The delivery info of the item (its default delivery address), once DeliveryAddressLoadJob loaded it. */
    val providerState = MutableStateFlow<com.app.tgtg.model.remote.user.response.DeliveryInfoResponse?>(null)

    /** Whether the payment SDK reported Google Pay ready on this device. */
    var googlePayAvailable = false

    /** The server's answer to a checked delivery address, handed to the screen once (ValidateAddressContinuation). */
    val navigation = androidx.lifecycle.MutableLiveData<app.map.LatLngEventWrapper<com.app.tgtg.model.remote.user.response.UserAddressValidationResponse>>()
}

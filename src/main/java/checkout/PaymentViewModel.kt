package checkout

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import app.payment2.PaymentRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import app.util.FeatureExperimentChecker
import app.util.RsaKeystoreCipher
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import viewmodel.PaymentAbortState

/**
 * State of the checkout and payment sheets of one screen: the item being bought (in the saved
 * state under "item"), the payment methods offered for it, the chosen one and the order created
 * for it. The payment provider's own steps are not run here; a payment that needs them ends as
 * cancelled.
 */
class PaymentViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val paymentRepository: PaymentRepository,
    val cipher: RsaKeystoreCipher,
    val analytics: EventTrackingManager,
    val experimentManager: FeatureExperimentChecker,
) : AndroidViewModel(application) {

    /** The app settings (privacy and terms links) come from the user's repository. */
    val settingsRepository: UserRepository get() = experimentManager.userRepository

    var isDonation = false

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _paymentMethods = MutableStateFlow<List<PaymentMethods>>(emptyList())
    val paymentMethods: StateFlow<List<PaymentMethods>> = _paymentMethods.asStateFlow()

    private val _selectedPaymentMethod = MutableStateFlow<PaymentMethods?>(null)
    val selectedPaymentMethod: StateFlow<PaymentMethods?> = _selectedPaymentMethod.asStateFlow()

    private val _abortState = MutableStateFlow(PaymentAbortState.NONE)
    val abortState: StateFlow<PaymentAbortState> = _abortState.asStateFlow()

    /** The checkout state of an order. */
    data class OrderStatus(val state: OrderState)

    /** The order of the current payment and, once known, its checkout state. */
    data class CurrentItemState(val orderId: String?, val state: OrderStatus? = null)

    /** Null until an order was created for the current payment. */
    private val _currentItemState = MutableStateFlow<CurrentItemState?>(null)
    val currentItemState: StateFlow<CurrentItemState?> = _currentItemState.asStateFlow()

    val errorEvent = MutableLiveData<Throwable>()

    /** True once the user has gone past the payment method choice. */
    var selectionFinished = false
        private set

    fun getItem(): BasicItem? = savedStateHandle.get<BasicItem>("item")

    fun selectedItem(): BasicItem? = getItem()

    fun trackEvent(event: TrackingEvent, params: Map<TrackingParam, Any?>) {
        analytics.trackEvent(event, params)
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethods) {
        _selectedPaymentMethod.value = paymentMethod
    }

    fun finishSelection() {
        selectionFinished = true
    }

    /** The user started paying, so the payment method choice is over. */
    fun onPaymentStarted() {
        finishSelection()
    }

    fun getTermsAndConditionsUrl(): String? =
        if (isDonation) settingsRepository.getAppSettings().donationTermsUrl else settingsRepository.getAppSettings().termsUrl

    /** Loads the payment methods offered for the item; a failure is posted to [errorEvent]. */
    fun loadPaymentMethods() {
        val itemId = getItem()?.information?.itemId?.value ?: return
        viewModelScope.launch {
            _isLoading.value = true
            paymentRepository.getPaymentOptions(itemId, PaymentMethodsRequest(arrayListOf()))
                .onSuccess { _paymentMethods.value = it.paymentMethods }
                .onFailure { errorEvent.value = it }
            _isLoading.value = false
        }
    }

    /** The selected method is kept as the method offered first, when none was chosen yet. */
    fun loadPaymentDetails() {
        if (_selectedPaymentMethod.value == null) {
            _selectedPaymentMethod.value = _paymentMethods.value.firstOrNull()
        }
    }

    private val _priceSpecifications = MutableStateFlow<PriceSpecifications?>(null)
    val priceSpecifications: StateFlow<PriceSpecifications?> = _priceSpecifications.asStateFlow()

    /** Reloads the price breakdown of the item, so the sheet shows current prices. */
    fun refreshMetadata() {
        val itemId = getItem()?.information?.itemId?.value ?: return
        viewModelScope.launch {
            _priceSpecifications.value = paymentRepository.getPriceSpecifications(itemId, false)
        }
    }

    /** Donations offer the same methods as purchases, read with the donation flag set. */
    fun loadDonationOptions() {
        isDonation = true
        loadPaymentMethods()
    }

    /**
     * Manufacturer items are delivered; the fields of the user's delivery address form and the
     * saved address (filled in) are read before paying.
     */
    fun loadManufacturerAddresses(itemId: app.model.id.ItemId) {
        viewModelScope.launch {
            paymentRepository.getDeliveryInfo(itemId.value)
                .onSuccess { info ->
                    val saved = info.userAddress
                    _deliveryFields.value = info.addressFieldRequirements.orEmpty().filter { it.fieldName != null }
                    _deliveryValues.value = _deliveryFields.value.associate { it.fieldName!! to (saved?.valueOf(it.fieldName!!) ?: "") }
                }
                .onFailure { errorEvent.value = it }
        }
    }

    // ---- Delivery address of a manufacturer item (the checkout's parcel address step)
    private val _deliveryFields = MutableStateFlow<List<com.app.tgtg.model.remote.AddressFieldSpec>>(emptyList())
    val deliveryFields: StateFlow<List<com.app.tgtg.model.remote.AddressFieldSpec>> = _deliveryFields.asStateFlow()
    private val _deliveryValues = MutableStateFlow<Map<AddressField, String>>(emptyMap())
    val deliveryValues: StateFlow<Map<AddressField, String>> = _deliveryValues.asStateFlow()
    private val _markedFields = MutableStateFlow<Set<AddressField>>(emptySet())

    /** Fields left empty though required, or whose value has the wrong form. */
    val markedFields: StateFlow<Set<AddressField>> = _markedFields.asStateFlow()
    private val _deliveryAddress = MutableStateFlow<UserAddress?>(null)

    /** The address the parcel goes to, once saved at the server. */
    val deliveryAddress: StateFlow<UserAddress?> = _deliveryAddress.asStateFlow()

    fun setDeliveryValue(field: AddressField, value: String) {
        _deliveryValues.value = _deliveryValues.value + (field to value)
        _markedFields.value = _markedFields.value - field
    }

    /**
     * Checks the form as its field rules say (required, maximum length, form of the value); a
     * failing field is marked and nothing is sent. A passing address is saved as the user's
     * delivery address; fields the server rejects are marked.
     */
    fun saveDeliveryAddress() {
        val values = _deliveryValues.value.mapValues { it.value.trim() }
        val failing = _deliveryFields.value.filter { spec ->
            val value = values[spec.fieldName].orEmpty()
            if (value.isEmpty()) spec.required == true
            else spec.regex?.let { !Regex(it).matches(value) } == true || spec.maxLength?.let { value.length > it } == true
        }.mapNotNull { it.fieldName }.toSet()
        _markedFields.value = failing
        if (failing.isNotEmpty()) return
        val address = userAddressOf(values)
        viewModelScope.launch {
            _isLoading.value = true
            paymentRepository.updateUserAddress(address)
                .onSuccess { result ->
                    _markedFields.value = (result.missingFields.orEmpty() + result.invalidFields.orEmpty()).toSet()
                    if (_markedFields.value.isEmpty()) _deliveryAddress.value = address
                }
                .onFailure { errorEvent.value = it }
            _isLoading.value = false
        }
    }

    private fun userAddressOf(values: Map<AddressField, String>): UserAddress {
        fun v(field: AddressField) = values[field]?.takeIf { it.isNotEmpty() }
        return UserAddress(
            name = v(AddressField.NAME), email = v(AddressField.EMAIL), phoneCountryCode = v(AddressField.PHONE_COUNTRY_CODE),
            phone = v(AddressField.PHONE_NUMBER), address1 = v(AddressField.ADDRESS_LINE1), address2 = v(AddressField.ADDRESS_LINE2),
            city = v(AddressField.CITY), state = v(AddressField.STATE), postalCode = v(AddressField.POSTAL_CODE),
            country = v(AddressField.COUNTRY_CODE), streetName = v(AddressField.STREET_NAME), houseNumber = v(AddressField.HOUSE_NUMBER),
            houseNumberAddition = v(AddressField.HOUSE_NUMBER_ADDITION),
        )
    }

    private fun UserAddress.valueOf(field: AddressField): String? = when (field) {
        AddressField.NAME -> name
        AddressField.EMAIL -> email
        AddressField.PHONE_COUNTRY_CODE -> phoneCountryCode
        AddressField.PHONE_NUMBER -> phone
        AddressField.ADDRESS_LINE1 -> address1
        AddressField.ADDRESS_LINE2 -> address2
        AddressField.STREET_NAME -> streetName
        AddressField.HOUSE_NUMBER -> houseNumber
        AddressField.HOUSE_NUMBER_ADDITION -> houseNumberAddition
        AddressField.CITY -> city
        AddressField.STATE -> state
        AddressField.POSTAL_CODE -> postalCode
        AddressField.COUNTRY_CODE -> country
    }

    /**
     * Keeps Google Pay in the list only when it is available on this device.
     */
    fun updatePaymentMethods(isAvailable: Boolean, googlePay: PaymentMethods?, paymentMethods: List<PaymentMethods>) {
        _paymentMethods.value = if (isAvailable || googlePay == null) paymentMethods else paymentMethods - googlePay
    }

    /**
     * Creates the order for the item with the selected method; the payment sheet takes over from
     * there.
     */
    fun startPayment(host: Any? = null) {
        val item = getItem() ?: return
        viewModelScope.launch {
            _isLoading.value = true
            paymentRepository.createOrderV8(item.information.itemId.value, 1, null)
                .onSuccess { _currentItemState.value = CurrentItemState(it.order?.orderId) }
                .onFailure { errorEvent.value = it }
            _isLoading.value = false
        }
    }

    /** The payment did not complete: the pending order is aborted. */
    fun cancelPayment() {
        val orderId = _currentItemState.value?.orderId
        _abortState.value = PaymentAbortState.ANY_PROVIDER
        if (orderId != null) {
            _currentItemState.value = CurrentItemState(orderId, OrderStatus(OrderState.CANCELED))
            viewModelScope.launch { paymentRepository.cancelOrder(orderId) }
        }
    }

    /** Back to the start: no method, no order, nothing aborted. */
    fun reset() {
        _selectedPaymentMethod.value = null
        _currentItemState.value = null
        _abortState.value = PaymentAbortState.NONE
        selectionFinished = false
    }
}

package checkout

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout2.AbortOrderJob2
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
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import viewmodel.PaymentAbortState

/**
 * State of the checkout and payment sheets of one screen: the item being bought (in the saved
 * state under "item"), the payment methods offered for it, the chosen one and the order created
 * for it. The payment runs through app/checkout2's authorise, status-poll and additional
 * authorisation steps (see the "pay" and "pay6" blocks); the steps the provider asks of the shopper
 * (a redirect, 3DS2) are handed to the screen through [outcomes].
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
                .onSuccess {
                    _paymentMethods.value = it.paymentMethods
                    paymentMethodsStateFlow.emit(it.state)
                }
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
     * Manufacturer items are delivered; the user's saved delivery address is read before paying,
     * to fill in the parcel address form.
     */
    fun loadManufacturerAddresses(itemId: app.model.id.ItemId) {
        viewModelScope.launch {
            paymentRepository.getDeliveryInfo(itemId.value)
                .onSuccess { _savedAddress.value = it.userAddress }
                .onFailure { errorEvent.value = it }
        }
    }

    // ---- Address2: the delivery address of a manufacturer item (the checkout's route parcelAddress)
    private val _savedAddress = MutableStateFlow<UserAddress?>(null)

    /** The user's saved delivery address, as the server has it. */
    val savedAddress: StateFlow<UserAddress?> = _savedAddress.asStateFlow()

    private val _deliveryAddress = MutableStateFlow<UserAddress?>(null)

    /** The address the parcel goes to, once confirmed in the parcel address form. */
    val deliveryAddress: StateFlow<UserAddress?> = _deliveryAddress.asStateFlow()

    fun setDeliveryAddress(address: UserAddress?) {
        _deliveryAddress.value = address
    }

    /**
     * Keeps Google Pay in the list only when it is available on this device.
     */
    fun updatePaymentMethods(isAvailable: Boolean, googlePay: PaymentMethods?, paymentMethods: List<PaymentMethods>) {
        _paymentMethods.value = if (isAvailable || googlePay == null) paymentMethods else paymentMethods - googlePay
    }

    /** How many of the item the order is for (a flash sale's, picked on the checkout page). */
    val quantity = MutableStateFlow(1)

    /** The price of [quantity], as the item's price call gave it. */
    fun selectedPrice(): PriceSpecification? = _priceSpecifications.value?.priceSpecifications?.find { it.quantity == quantity.value }

    /**
     * Creates the order for the item and pays it with the selected method, as the bag checkout does
     * (a parcel once its address is set on the order); [outcomes] tells how the payment ended.
     */
    fun startPayment(host: Any? = null) {
        val item = getItem() ?: return
        viewModelScope.launch {
            _isLoading.value = true
            paymentRepository.createOrderV8(item.information.itemId.value, quantity.value, null)
                .onSuccess { created ->
                    val orderId = created.order?.orderId
                    // Not reserved (sold out meanwhile, more than the item allows): no order to pay.
                    if (orderId == null) orderNotCreatedFlow.emit(created.state)
                    _currentItemState.value = CurrentItemState(orderId)
                    savedStateHandle["orderId"] = orderId
                    // A parcel goes to the address confirmed at checkout: it is set on the order.
                    val address = _deliveryAddress.value
                    if (orderId != null && (address == null || setOrderAddress(orderId, address))) payOrder(orderId, item)
                }
                .onFailure { errorEvent.value = it }
            _isLoading.value = false
        }
    }

    /**
     * Pays [orderId] through the authorise step with what the payment SDK hands over for the
     * selected method (the one offered first when none was chosen), as the bag checkout does.
     */
    private fun payOrder(orderId: String, item: BasicItem) {
        loadPaymentDetails()
        val method = _selectedPaymentMethod.value ?: return outcomeEvent.post(app.payment2.Thrown(IllegalStateException("no payment method")))
        savedStateHandle["itemId"] = item.information.itemId.value
        savedStateHandle["returnUrl"] = savedStateHandle.get<String>("returnUrl").orEmpty()
        authorizePayment(this, app.checkout2.paymentPayload(method), method, orderId, item.itemTypeForTrackingValue(), System.currentTimeMillis(), item.pickupInterval.pickupWindowStartSecond)
    }

    /** Sets [address] on the order [orderId]; an address the server refuses is posted to [errorEvent]. True when it is set. */
    private suspend fun setOrderAddress(orderId: String, address: UserAddress): Boolean {
        var set = false
        paymentRepository.updateOrderAddress(orderId, address)
            .onSuccess { result ->
                if (!result.missingFields.isNullOrEmpty() || !result.invalidFields.isNullOrEmpty()) {
                    _deliveryAddress.value = null
                    errorEvent.value = IllegalStateException("delivery address refused: ${result.missingFields.orEmpty() + result.invalidFields.orEmpty()}")
                } else set = true
            }
            .onFailure { errorEvent.value = it }
        return set
    }

    /**
     * The payment did not complete: the pending order is aborted by the abort job
     * (AbortOrderJob2), which hands the server's answer on as an [app.payment2.Abort] outcome; its
     * state reaches the options sheet through [abortStates].
     */
    fun cancelPayment() {
        val orderId = _currentItemState.value?.orderId
        if (orderId != null) {
            _currentItemState.value = CurrentItemState(orderId, OrderStatus(OrderState.CANCELED))
            viewModelScope.launch {
                runCatching { AbortOrderJob2(orderId) }.onFailure { eventChannel.send(app.payment2.Thrown(it)) }
            }
        }
    }

    // ---- Sheet8: what the payment options sheet collects (AbortStateCollector) and reloads
    private val abortStateFlow = kotlinx.coroutines.flow.MutableSharedFlow<com.app.tgtg.model.remote.order.AbortState>(extraBufferCapacity = 8)

    /** The states of the orders aborted (the [app.payment2.Abort] outcomes), as the server gave them. */
    val abortStates: kotlinx.coroutines.flow.SharedFlow<com.app.tgtg.model.remote.order.AbortState> = abortStateFlow

    private val paymentMethodsStateFlow = kotlinx.coroutines.flow.MutableSharedFlow<com.app.tgtg.model.remote.payment.response.PaymentMethodsState?>(extraBufferCapacity = 1)

    /** The state the server gave with the last payment methods loaded (none available, country not supported). */
    val paymentMethodsStates: kotlinx.coroutines.flow.SharedFlow<com.app.tgtg.model.remote.payment.response.PaymentMethodsState?> = paymentMethodsStateFlow

    private val orderNotCreatedFlow = kotlinx.coroutines.flow.MutableSharedFlow<com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState?>(extraBufferCapacity = 1)

    /** The server's state when [startPayment] could not reserve the item (no order was created). */
    val orderNotCreated: kotlinx.coroutines.flow.SharedFlow<com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState?> = orderNotCreatedFlow

    /**
     * Loads the sheet's data again as its start does: the payment methods, and the prices of a
     * purchase or the options of a donation (after an aborted order the stock it held is back).
     */
    fun refresh() {
        if (isDonation) loadDonationOptions() else {
            loadPaymentMethods()
            refreshMetadata()
        }
    }

    /** Back to the start: no method, no order, nothing aborted. */
    fun reset() {
        _selectedPaymentMethod.value = null
        _currentItemState.value = null
        _abortState.value = PaymentAbortState.NONE
        selectionFinished = false
    }

    // ---- pay: the payment of the checkout's order, as app/checkout2's authorise and poll coroutines
    // run it (authorizePaymentCoroutine, PaymentStatusPoller2, PaymentSuccessChecker, paymentCaptureCheck)
    private val outcomeEvent by lazy { app.event.LiveEvent<app.payment2.Outcome>() }

    /** What the payment ended in: paid, refused, cancelled, timed out or failed. */
    fun outcomes(): app.event.LiveEvent<app.payment2.Outcome> = outcomeEvent

    private val eventChannel = kotlinx.coroutines.channels.Channel<app.payment2.Outcome>(kotlinx.coroutines.channels.Channel.UNLIMITED)

    /** Outcomes sent from the status polls; each is posted to [outcomes]. */
    fun events(): kotlinx.coroutines.channels.Channel<app.payment2.Outcome> = eventChannel

    private val eventForwarding = viewModelScope.launch {
        for (outcome in eventChannel) {
            outcomeEvent.post(outcome)
            if (outcome is app.payment2.Abort) abortStateFlow.emit(outcome.state)
        }
    }

    /** The payment as last read when its card was to be saved. */
    var biometricsResponse: com.app.tgtg.model.remote.order.Payments? = null

    /** How long the status polls wait for a payment to settle. */
    val timeoutMillis: Long = java.util.concurrent.TimeUnit.MINUTES.toMillis(12)

    /** The order being paid. */
    fun currentOrderId(): String? = savedStateHandle.get<String>("orderId") ?: _currentItemState.value?.orderId

    /** The order is paid: it becomes the current order and the payment ends completed. */
    fun setOrderId(paidOrderId: String?) {
        val orderId = paidOrderId ?: currentOrderId() ?: return
        savedStateHandle["orderId"] = orderId
        _currentItemState.value = CurrentItemState(orderId)
        outcomeEvent.post(app.payment2.OrderCompleted(orderId))
    }

    /**
     * Waits for the payment [paymentId] to settle: the status poll
     * (PaymentStatusPollingContinuation) runs as [pollingJob] until the payment is paid, refused,
     * cancelled or timed out, or the provider asks for a step of the shopper (a redirect, 3DS2, a QR
     * code), which it hands on through [navigation] to [outcomes]. True when it is paid.
     */
    suspend fun waitForPaymentCard(paymentId: String): Boolean {
        val payment = paymentRepository.getPaymentStatus(paymentId).getOrElse {
            outcomeEvent.post(app.payment2.Thrown(it))
            return false
        }
        val orderId = payment.orderId ?: currentOrderId() ?: return false
        savedStateHandle["orderId"] = orderId
        savedStateHandle["paymentId"] = paymentId
        val request = app.pending.PaymentRequest(paymentId, selectedPaymentMethod.value, orderId, paymentId, isDonation, sessionData.orEmpty(), sessionId.orEmpty(), false)
        pollingJob?.cancel()
        lastPollOutcome = null
        val job = viewModelScope.launch { app.checkout2.PaymentStatusPollingContinuation(this@PaymentViewModel, request).run() }
        pollingJob = job
        job.join()
        return lastPollOutcome is app.payment2.OrderCompleted
    }

    /** Whether the payment of [orderId] is captured or authorised. */
    suspend fun awaitOrderPaid(orderId: String?): Boolean {
        if (orderId != null) savedStateHandle["orderId"] = orderId
        return app.checkout2.paymentCaptureCheck(this)
    }

    /** Polls the payment of [orderId] (else of the current order) until it settles. */
    suspend fun checkPayment(orderId: String?) {
        val id = orderId ?: currentOrderId() ?: return
        app.checkout2.PaymentStatusPoller2(java.util.concurrent.atomic.AtomicBoolean(true), this, id, System.currentTimeMillis(), id)
    }

    /** The payment of [orderId] could not be started: it ends as cancelled and the order is aborted. */
    fun cancelPayment(orderId: String) {
        if (_currentItemState.value?.orderId != orderId) _currentItemState.value = CurrentItemState(orderId)
        cancelPayment()
    }

    /** [outcomes] under the name the abort job posts to. */
    val events: app.event.LiveEvent<app.payment2.Outcome> get() = outcomeEvent

    /** [events] under the name the authorisation jobs send to. */
    fun outcomeChannel(): kotlinx.coroutines.channels.Channel<app.payment2.Outcome> = eventChannel

    /** Outcomes emitted by the abort job: each goes through [events] to [outcomes]. */
    fun eventFlow(): kotlinx.coroutines.flow.FlowCollector<app.payment2.Outcome> =
        kotlinx.coroutines.flow.FlowCollector { eventChannel.send(it) }

    /** False while an additional authorisation is being submitted, true once it has answered. */
    var isProcessing = true

    /** [biometricsResponse] under the name the authorisation jobs set it by. */
    var biometrics: com.app.tgtg.model.remote.order.Payments?
        get() = biometricsResponse
        set(value) { biometricsResponse = value }

    /** The resubmission of an additional authorisation after a failed name lookup, while it runs. */
    var retryJob: kotlinx.coroutines.Job? = null

    // ---- pay6: what the payment-step coroutines of app/checkout2 read (AuthorizePaymentContinuation,
    // PaymentStatusPollingContinuation, PaymentStatusPoller, the BCMC and biometric pay coroutines)
    /** The running status poll of the payment; a step of the provider or an abort stops it. */
    var pollingJob: kotlinx.coroutines.Job? = null

    /** What the last status poll ended in. */
    private var lastPollOutcome: app.payment2.Outcome? = null

    /**
     * Where the status poll and the authorisation steps send what the payment came to; each goes on
     * to [outcomes]. A step the provider asks of the shopper stops the poll that found it (the poll
     * runs again once the step's result is submitted, see AuthorizePaymentContinuation).
     */
    val navigation: kotlinx.coroutines.flow.FlowCollector<app.payment2.Outcome> =
        kotlinx.coroutines.flow.FlowCollector { outcome ->
            lastPollOutcome = outcome
            outcomeEvent.post(outcome)
            val job = kotlinx.coroutines.currentCoroutineContext()[kotlinx.coroutines.Job]
            if (isProviderStep(outcome) && job != null && job == pollingJob) {
                job.cancel()
                kotlinx.coroutines.yield()
            }
        }

    private fun isProviderStep(outcome: app.payment2.Outcome) =
        outcome is app.payment2.ShowRedirect || outcome is app.payment2.Show3dsChallenge ||
            outcome is app.payment2.ShowQrCode || outcome is app.payment2.SatispayOutcome

    /** [timeoutMillis] under the names the status polls read. */
    val timeout: Long get() = timeoutMillis
    val pollTimeoutMillis: Long get() = timeoutMillis

    /** The payment session: the item whose checkout runs the payment (saved state "itemId"). */
    val sessionId: String? get() = savedStateHandle.get<String>("itemId")
    fun sessionId(): String? = sessionId

    /** Where the provider sends the shopper back to (saved state "returnUrl"). */
    val sessionData: String? get() = savedStateHandle.get<String>("returnUrl")

    /** [isProcessing] under the name AuthorizePaymentContinuation sets it by. */
    var isAuthorizationDone: Boolean
        get() = isProcessing
        set(value) { isProcessing = value }

    /** The order's other payments still to settle, when it is paid by several. */
    val pendingPayments: MutableList<com.app.tgtg.model.remote.order.Payments> = mutableListOf()

    /** Whether the payment [paymentId] settled paid (see [waitForPaymentCard]). */
    suspend fun authorizeWithPaymentId(paymentId: String?): Boolean = storePaymentCard(this, paymentId)

    /** Once the order [orderId] is paid, the payment ends completed. */
    suspend fun orderCompleted(orderId: String?) = finishOrder(this, orderId)

    /**
     * Pays [orderId] with [payload] for [paymentMethods] (the saved-card pay coroutines: BCMC,
     * biometrics) through the authorise step; [startTime] and [payloadCallbackUrl] are the
     * checkout's start and the provider's callback, kept with the payment.
     */
    suspend fun startPayment(
        payload: com.app.tgtg.model.remote.order.AuthorizationPayload,
        paymentMethods: PaymentMethods,
        orderId: String,
        returnUrl: String,
        startTime: Long,
        payloadCallbackUrl: String,
    ) {
        savedStateHandle["returnUrl"] = returnUrl
        savedStateHandle["startTime"] = startTime
        savedStateHandle["payloadCallbackUrl"] = payloadCallbackUrl
        app.checkout2.authorizePaymentCoroutine(this, orderId, payload, paymentMethods)
    }

    /** [analytics] under the name the biometric pay coroutine tracks by. */
    val eventTracking: EventTrackingManager get() = analytics

    /**
     * The saved card's biometric secret could not be read: its payment ends as failed (the order is
     * aborted, its stock freed) and the card's secret is forgotten, so the next payment asks again.
     */
    suspend fun handleBiometricFailure(paymentMethods: PaymentMethods) {
        paymentMethods.cardIdentifier?.let { paymentRepository.deleteBiometricKeyFromDB(it) }
        outcomeEvent.post(app.payment2.Thrown(IllegalStateException("biometric secret unreadable")))
    }


    // ---- pay7: the payment sheet's events (app.payment2.PaymentEvent), run on the legacy sheet
    // CheckoutFragment by app.checkout.ui.PaymentEventObserver
    /** What the payment sheet is asked to do next (PaymentEventObserver kind 0). */
    val paymentEvents: app.event.LiveEvent<app.payment2.PaymentEvent> by lazy { app.event.LiveEvent() }

    /** The saved card whose biometric confirmation failed (PaymentEventObserver kind 1). */
    val biometricsFailed: app.event.LiveEvent<String> by lazy { app.event.LiveEvent() }

    /** Sends [event] to the payment sheet. */
    fun sendEvent(event: app.payment2.PaymentEvent) = send(paymentEvents, event)

    private fun <T> send(target: app.event.LiveEvent<T>, value: T) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) target.value = value else target.post(value)
    }

    /** The saved state, written value first (`state.put(value, key)`). */
    val state: PaymentState by lazy { PaymentState(savedStateHandle) }

    /** The payment under way, once created. */
    fun paymentId(): String? = savedStateHandle.get<String>("paymentId")

    /** [outcomes] under the name the biometrics dialog's actions post to. */
    fun resultLiveData(): app.event.LiveEvent<app.payment2.Outcome> = outcomeEvent

    /** Polls the payment [paymentId] of [orderId] again, as [pollingJob], until it settles. */
    fun startPolling(paymentId: String, orderId: String?) {
        if (orderId != null) savedStateHandle["orderId"] = orderId
        viewModelScope.launch { waitForPaymentCard(paymentId) }
    }

    /** Whether the current order's payment is captured or authorised (so an error need not be shown). */
    suspend fun checkPaymentStatus(): Boolean = awaitOrderPaid(currentOrderId())

    /**
     * Pays [orderId] with [paymentMethod]: a saved Bancontact card by its reference, a saved card
     * with a biometric secret on the phone after the shopper confirms with biometrics (the sheet is
     * sent [app.payment2.BiometricsPaymentEvent]), anything else through the authorise step.
     * [itemType] and [pickupWindowStartSecond] describe the item for tracking.
     */
    suspend fun startPayment(paymentMethod: PaymentMethods, orderId: String, itemType: String?, startTime: Long, pickupWindowStartSecond: Int?) {
        savedStateHandle["orderId"] = orderId
        selectPaymentMethod(paymentMethod)
        val returnUrl = savedStateHandle.get<String>("returnUrl").orEmpty()
        val card = paymentMethod.cardIdentifier?.takeIf { paymentMethod.providerType == com.app.tgtg.model.remote.order.response.ProviderType.ADYEN_SAVED_PAYMENT }
        when {
            card != null && paymentMethod.paymentType == com.app.tgtg.model.remote.payment.PaymentType.BCMCCARD ->
                app.checkout2.bcmcPayCoroutine(paymentMethod, this, orderId, returnUrl, startTime, returnUrl)
            card != null && paymentMethod.paymentType != null && paymentRepository.getSecret(card) != null ->
                sendEvent(app.payment2.BiometricsPaymentEvent(paymentMethod))
            card != null -> authorizePayment(this, savedCardPayload(paymentMethod), paymentMethod, orderId, itemType, startTime, pickupWindowStartSecond)
            else -> authorizePayment(this, com.app.tgtg.model.remote.order.AuthorizationPayload(paymentType = paymentMethod.paymentType?.name), paymentMethod, orderId, itemType, startTime, pickupWindowStartSecond)
        }
    }

    /** A saved card paid by its reference (no secret of the phone's). */
    private fun savedCardPayload(paymentMethod: PaymentMethods) = com.app.tgtg.model.remote.order.AuthorizationPayload(
        paymentType = paymentMethod.paymentType?.name,
        authPayloadType = com.app.tgtg.model.remote.order.AuthPayloadType.ADYEN_AUTH_PAYLOAD,
        customPayload = com.app.tgtg.model.remote.payment.AdyenCustomPayload(paymentMethod.paymentType?.name.orEmpty(), paymentMethod.cardIdentifier).toJson(),
    )

    /**
     * The shopper confirmed (or the phone has no strong biometrics): the saved card [paymentMethods]
     * pays with the secret kept for it on the phone (the biometric pay coroutine).
     */
    fun continuePayment(paymentMethods: PaymentMethods) {
        val orderId = currentOrderId() ?: return
        val card = paymentMethods.cardIdentifier ?: return
        val returnUrl = savedStateHandle.get<String>("returnUrl").orEmpty()
        viewModelScope.launch {
            app.checkout2.biometricPayCoroutine(this@PaymentViewModel, paymentMethods, cipher.loadKeyPair(card), paymentMethods.paymentType?.name.orEmpty(), orderId, returnUrl, System.currentTimeMillis(), returnUrl)
        }
    }

    /** The shopper's biometric confirmation of the saved card [paymentMethods] failed: the sheet asks what next. */
    fun onBiometricsFailed(paymentMethods: PaymentMethods, reason: String) {
        trackEvent(TrackingEvent.DEBUG_ADYEN_BIOMETRICS_FAILED, mapOf(TrackingParam.REASON to reason))
        paymentMethods.cardIdentifier?.let { send(biometricsFailed, it) }
    }

    /** Forgets the biometric secret of the saved card [cardIdentifier]: its payments go by reference. */
    suspend fun forgetBiometrics(cardIdentifier: String) = paymentRepository.deleteBiometricKeyFromDB(cardIdentifier)

    companion object {
        /** Whether the payment [paymentId] settled paid (see [waitForPaymentCard]); false without one. */
        suspend fun storePaymentCard(viewModel: PaymentViewModel, paymentId: String?): Boolean =
            paymentId != null && viewModel.waitForPaymentCard(paymentId)

        /** Once the order [orderId] is paid, it becomes the current order and the payment ends completed. */
        suspend fun finishOrder(viewModel: PaymentViewModel, orderId: String?) {
            if (viewModel.awaitOrderPaid(orderId)) viewModel.setOrderId(orderId)
        }

        /**
         * Pays [orderId] with [payload] for [paymentMethods] through the authorise step;
         * [itemType], [startTime] and [pickupWindowStartSecond] are kept with the payment.
         */
        fun authorizePayment(
            viewModel: PaymentViewModel,
            payload: com.app.tgtg.model.remote.order.AuthorizationPayload,
            paymentMethods: PaymentMethods,
            orderId: String,
            itemType: String?,
            startTime: Long,
            pickupWindowStartSecond: Int?,
        ) {
            viewModel.savedStateHandle["startTime"] = startTime
            viewModel.savedStateHandle["itemType"] = itemType
            viewModel.savedStateHandle["pickupWindowStartSecond"] = pickupWindowStartSecond
            viewModel.viewModelScope.launch { app.checkout2.authorizePaymentCoroutine(viewModel, orderId, payload, paymentMethods) }
        }
    }
}

/** The payment's saved state, written value first as the payment sheet calls it. */
class PaymentState(private val handle: SavedStateHandle) {
    fun put(value: Any?, key: String) = handle.set(key, value)
    operator fun <T> get(key: String): T? = handle[key]
}

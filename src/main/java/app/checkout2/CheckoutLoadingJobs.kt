package app.checkout2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.auth2.UserPrefs
import app.data.repository.UserRepository
import app.model.id.ItemId
import app.payment2.PaymentRepository
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.item.BasicItemInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.DeliveryInfoResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import timer.FirstLaunchTracker

// ---- pay2: the names the checkout's loading jobs (LoadItemContinuation, DeliveryAddressLoadJob,
// ValidateAddress*, PaymentAttributesJob, DeleteCardCoroutine, PriceSpecificationLoader) give the
// members of the one checkout view model and its repositories.

/** The checkout's saved state. */
val CheckoutViewModel.stateHandle: SavedStateHandle get() = state

/** Writes [value] under [key]. */
fun SavedStateHandle.save(value: Any?, key: String) = set(key, value)

/** The item being bought. */
fun CheckoutViewModel.currentItem(): BasicItem? = getItem()

/** The checkout's error sink (the view model's timer model). */
val CheckoutViewModel.timerModel: FirstLaunchTracker get() = getTimerModel()

/** Whether the checkout screen was tracked already: the view model's own once-flag. */
var CheckoutViewModel.isReserveTracked: Boolean
    get() = checkoutScreenTracked
    set(value) { checkoutScreenTracked = value }

/** Whether the address form was filled from the user's saved delivery address (tracked with manufacturer items). */
val CheckoutViewModel.voucherState: Boolean? get() = if (providerState.value != null || cardState.value != null) isSatispay else null

/** The prices fixed at a confirmed pickup (PriceSpecificationLoader writes them, selectPriceSpecification reads them). */
val CheckoutViewModel.timerState: MutableStateFlow<List<PriceSpecification>?> get() = timer.flow

/** The item's price for one. */
val BasicItemInformation.itemPrice: Price? get() = displayPrice

/** The user's settings as the server sent them. */
fun UserRepository.userConfig(): UserData = getUser()

/** Hands the user attributes of the analytics session to the tracker. */
class UserAttributeTracker(private val manager: EventTrackingManager) {
    fun setAttributes(attributes: Map<EventParam, Any?>) = manager.setUserAttributes(attributes)
}

val EventTrackingManager.userAttributeTracker: UserAttributeTracker get() = UserAttributeTracker(this)

/** Posts [value] to the observers (the minified name of `postValue`). */
fun <T> MutableLiveData<T>.k(value: T) = postValue(value)

/** The item, loaded again from the backend. */
suspend fun PaymentRepository.fetchItem(itemId: String?): Result<BasicItem?> = loadItem(itemId)

/** The delivery info (the default delivery address) of [itemId]. */
suspend fun PaymentRepository.getOrderStatus(itemId: ItemId?): Result<DeliveryInfoResponse> =
    if (itemId == null) Result.failure(IllegalStateException("item null")) else getDeliveryInfo(itemId.value)

/** Checks [address] at the backend, which keeps it as the user's delivery address when it is complete. */
suspend fun PaymentRepository.validateAddress(address: UserAddress?): Result<UserAddressValidationResponse> =
    if (address == null) Result.failure(IllegalStateException("address null")) else updateUserAddress(address)

/** The fields of a checked address the server could not accept. */
val UserAddressValidationResponse.invalidFieldsList get() = invalidFields

/** The address a checkout last checked and kept, for the next checkout's form. */
fun UserPrefs.saveUserAddress(address: UserAddress) {
    preferences().edit().putString("${userId() ?: "null"}deliveryAddress", Json.encodeToString(UserAddress.serializer(), address)).apply()
}

fun UserPrefs.savedUserAddress(): UserAddress? =
    preferences().getString("${userId() ?: "null"}deliveryAddress", null)?.let { runCatching { Json.decodeFromString(UserAddress.serializer(), it) }.getOrNull() }

/** What is stored for a removed saved card, under the names DeleteCardCoroutine gives it. */
fun UserPrefs.removeCardId(cardIdentifier: String) = removeCardValues(cardIdentifier)

fun UserPrefs.removeCardType(cardIdentifier: String) = removeCardSettings(cardIdentifier)

fun UserPrefs.removeCardSuffix(cardIdentifier: String) = removeCardFlags(cardIdentifier)

/**
 * Preselects a payment method of those loaded (PaymentAttributesJob): the preferred ones, an active
 * saved card, the default method, Google Pay when the device has it, else iDEAL; the screen is
 * tracked once its prices are known.
 */
suspend fun CheckoutViewModel.preselectPaymentMethod(methods: List<PaymentMethods>) {
    val payable = methods.filter { it.paymentProvider != PaymentProvider.VOUCHER }
    PaymentAttributesJob(
        payable.filter { it.isPreferred },
        getSavedPaymentMethods()?.firstOrNull(),
        defaultPaymentMethod,
        googlePayAvailable && payable.any { it.paymentType == PaymentType.GOOGLEPAY },
        payable.firstOrNull { it.paymentType == PaymentType.GOOGLEPAY },
        payable.firstOrNull { it.paymentType == PaymentType.IDEAL },
    )
    if (selectedPaymentOption == null) selectedMethod.value?.let { selectPaymentMethod(it) }
}

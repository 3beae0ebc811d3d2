/*
 * Preselects a payment method. Then, after the price specification is loaded, it sends a checkout
 * screen tracking event and a user attribute. The selection branches write selectedMethodState and
 * isDefaultPaymentMethod. The tracking part reads selectedMethod and item, and sets
 * isReserveTracked so later calls skip it.
 */
package app.checkout2

import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods

suspend fun CheckoutViewModel.PaymentAttributesJob(
    isDefaultMethod: List<PaymentMethods>,
    savedPaymentMethod: PaymentMethods?,
    defaultPaymentMethod: PaymentMethods?,
    availableAndroidPaymentMethod: Boolean,
    firstItem: PaymentMethods?,
    idealMethod: PaymentMethods?
) {
    // Preselect the first available payment method, in order of preference
    when {
        // The first matching branch wins. When none matches, the selection and
        // isDefaultPaymentMethod keep their previous values.
        !isDefaultMethod.isNullOrEmpty() -> {
            this.selectedMethodState.emit(isDefaultMethod.first())
            this.isDefaultPaymentMethod = true
        }
        savedPaymentMethod != null -> {
            this.selectedMethodState.emit(savedPaymentMethod)
            this.isDefaultPaymentMethod = true
        }
        defaultPaymentMethod != null -> {
            this.selectedMethodState.emit(defaultPaymentMethod)
            this.isDefaultPaymentMethod = true
        }
        availableAndroidPaymentMethod -> {
            // This branch checks just the flag, so firstItem is emitted even when it is null.
            this.selectedMethodState.emit(firstItem)
            this.isDefaultPaymentMethod = true
        }
        idealMethod != null -> {
            this.selectedMethodState.emit(idealMethod)
            this.isDefaultPaymentMethod = true
        }
    }
    // The checkout screen is tracked only once, after the price specification is known
    if (this.isReserveTracked || this.priceSpecification == null) return
    
    var availableStock = 0
    // Without an item, the event reports zero stock and a purchase limit.
    var hasPurchaseLimit = true
    
    val currentItem = this.item
    if (currentItem != null) {
        availableStock = currentItem.itemsAvailable
        // Any non-zero userPurchaseLimit counts as a limit: for example, 3 gives true and 0 gives
        // false.
        hasPurchaseLimit = if (currentItem.userPurchaseLimit != 0) true else false
    }
    
    val hasDefaultPayment = this.isDefaultPaymentMethod
    
    val selectedMethodValue = this.selectedMethod.value
    // The value is true for an Adyen saved payment method and null otherwise, never false.
    val isSavedPayment = if (selectedMethodValue?.providerType == ProviderType.ADYEN_SAVED_PAYMENT) true else null
    
    val paymentTypeName = this.selectedMethod.value?.paymentType?.name
    val paymentProvider = this.selectedMethod.value?.paymentProvider
    val cardIssueWarning = this.userRepo.userConfig().showCardIssueWarning
    
    // A missing item, information or id falls back to an empty string, and storeId below works the
    // same way.
    var itemId = ""
    val currentItem2 = this.item
    if (currentItem2 != null) {
        itemId = currentItem2.information?.itemId?.value ?: ""
    }
    
    var storeId = ""
    val currentItem3 = this.item
    if (currentItem3 != null) {
        storeId = currentItem3.store?.storeId ?: ""
    }
    
    val itemType = this.item?.itemTypeForTrackingValue()
    
    val paramsMap = hashMapOf<EventParam, Any?>(
        EventParam.AVAILABLE_STOCK to availableStock,
        EventParam.HAS_PURCHASE_LIMIT to hasPurchaseLimit,
        EventParam.HAS_DEFAULT_PAYMENT_METHOD to hasDefaultPayment,
        EventParam.IS_SAVED_PAYMENT_METHOD to isSavedPayment,
        EventParam.PAYMENT_METHOD to paymentTypeName,
        EventParam.PAYMENT_PROVIDER to paymentProvider,
        EventParam.THREE_DS_ERROR_MESSAGE to cardIssueWarning,
        EventParam.ITEM_ID to itemId,
        EventParam.STORE_ID to storeId,
        EventParam.ITEM_TYPE to itemType
    )
    
    val currentItem4 = this.item
    // The prefilled-address parameter is added for manufacturer items when voucherState is not
    // null.
    if (currentItem4?.itemType == ItemType.MANUFACTURER) {
        this.voucherState?.let { voucherState ->
            paramsMap[EventParam.ADDRESS_PREFILLED] = voucherState
        }
    }
    
    this.eventTrackingManager.track(TrackingEvent.SCREEN_CHECKOUT, paramsMap)
    
    val userAttrsMap = mapOf<EventParam, Any>(
        EventParam.NO_DEFAULT_OR_SAVED_PAYMENT_METHOD to (if (this.isDefaultPaymentMethod) false else true)
    )
    this.eventTrackingManager.userAttributeTracker.setAttributes(userAttrsMap)
    
    // This is set after both tracking calls, so a repeat call returns at the guard above.
    this.isReserveTracked = true
    return
}

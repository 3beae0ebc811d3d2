package app.checkout2

import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// ---- Address2: the parcel address form of the checkout (XmlCheckoutAddressFragment)

/** The fields the delivery address of the item needs (for the user's country) and the saved address. */
val CheckoutViewModel.deliveryAddressInfo: StateFlow<com.app.tgtg.model.remote.user.requests.DeliveryAddressInfoResponse?>
    get() = deliveryAddressInfoState.asStateFlow()

/** The fields the server left as missing or rejected when an address was saved. */
val CheckoutViewModel.addressValidationEvents get() = addressValidationState.asSharedFlow()

/** Reads the address form of the item being bought; a failure goes to [CheckoutViewModel.getTimerModel]. */
fun CheckoutViewModel.loadDeliveryAddressInfo() {
    val itemId = getItem()?.information?.itemId?.value ?: return
    viewModelScope.launch {
        isLoadingState.emit(true)
        paymentRepository.getDeliveryAddressInfo(itemId)
            .onSuccess { deliveryAddressInfoState.emit(it) }
            .onFailure { getTimerModel().emit(it) }
        isLoadingState.emit(false)
    }
}

/**
 * Saves [address] as the user's delivery address. One the server accepts becomes the address of
 * the parcel; otherwise the fields it names are handed back through [addressValidationEvents].
 */
fun CheckoutViewModel.saveAddress(address: UserAddress) {
    viewModelScope.launch {
        isLoadingState.emit(true)
        paymentRepository.updateUserAddress(address)
            .onSuccess { result ->
                if (result.missingFields.isNullOrEmpty() && result.invalidFields.isNullOrEmpty()) emitAddress(address)
                else addressValidationState.emit(result)
            }
            .onFailure { getTimerModel().emit(it) }
        isLoadingState.emit(false)
    }
}

package app.editaddress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import app.navigation.AddressType
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.launch

/**
 * State of the address edit screen; the address kind comes from the "ADDRESS_TYPE" extra.
 */
class EditAddressViewModel(
    val savedState: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The saved state read under its other name by the screen's helpers. */
    val dataStorage: SavedStateHandle
        get() = savedState

    /** Emits the kind of the action whose addresses were stored. */
    val saved = MutableLiveData<Int>()

    /** Emits the failure of storing the addresses. */
    val failed = MutableLiveData<Throwable?>()

    val addressType: AddressType?
        get() = savedState.get<AddressType>("ADDRESS_TYPE")

    /** The user's stored address of this screen's kind, if any. */
    fun savedAddress(): UserAddress? =
        userRepository.getUser().userAddresses?.firstOrNull { it.userAddressType == addressType }

    /** Replaces the address of the same kind on the user and stores the list. */
    fun updateUserAddress(address: UserAddress) {
        val user = userRepository.getUser()
        val oldAddresses = user.userAddresses
        user.userAddresses = (oldAddresses ?: emptyList()).filter { it.userAddressType != address.userAddressType } + address
        submit(EditAddressAction(this, oldAddresses, 0))
    }

    fun submit(action: EditAddressAction) {
        viewModelScope.launch { action.run() }
    }

    fun trackEvent(event: TrackingEvent, props: Map<*, Any>?) = eventTrackingManager.trackEvent(event, props)
}

package app.checkout2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.payment2.PaymentRepository
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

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
}

/*
 * Validates an address through paymentRepository. On success it sends a LatLngEventWrapper to
 * navigation.k and sets isLoadingState to false. On failure it only calls timerModel.onError.
 */
package app.checkout2

import com.app.tgtg.model.remote.user.requests.UserAddress
import app.map.LatLngEventWrapper

internal suspend fun CheckoutViewModel.validateAddress(address: UserAddress?) {
    val outcome = paymentRepository.validateAddress(address)
    outcome.onSuccess { validatedAddress ->
        navigation.k(LatLngEventWrapper(validatedAddress))
        isLoadingState.emit(false)
    }

    outcome.onFailure { err ->
        timerModel.onError(err)
    }
}

package app.checkout2

import com.app.tgtg.model.remote.user.requests.UserAddress

class AddressEmitContinuation(
    private val viewModel: CheckoutViewModel2,
    private val address: UserAddress?,
) {
    suspend fun run() {
        viewModel.emitAddress(address)
    }
}

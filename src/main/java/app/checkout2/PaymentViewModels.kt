package app.checkout2

import androidx.lifecycle.SavedStateHandle
import app.payment2.PaymentRepository
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.coroutines.CoroutineScope

/**
 * The payment step's view model. The app's dependency graph builds a `PaymentViewModel`
 * and an `OrderViewModel` of package `checkout` from the same six dependencies (application,
 * saved state, payment repository, keystore cipher, event tracking, experiments), and this
 * package's authorise and poll coroutines read the same members (`paymentRepository`,
 * `savedStateHandle`, `cipher`) under either name: both are the one class
 * [checkout.PaymentViewModel].
 */
typealias PaymentViewModel = checkout.PaymentViewModel

/** The payment step's view model under the name the authorise and poll coroutines give it. */
typealias OrderViewModel = checkout.PaymentViewModel

/** Saved-state write with the value first, as the payment coroutines call it. */
fun SavedStateHandle.put(value: Any?, key: String) = set(key, value)

/**
 * What runs after the payment of [orderId] could not be started: the payment ends as cancelled
 * and the order is aborted, which gives its stock back.
 */
class MainNavigator(
    private val viewModel: PaymentViewModel,
    private val orderId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.savedStateHandle["orderId"] = orderId
        viewModel.cancelPayment(orderId)
    }
}

/** Pays [orderId] with a method whose provider is not given: the payment SDK's provider then pays it. */
suspend fun PaymentRepository.createPayment(orderId: String, payload: AuthorizationPayload, provider: PaymentProvider?, returnUrl: String?) =
    createPayment(orderId, payload, provider ?: PaymentProvider.ADYEN, returnUrl)

/** Aborts [orderId]; with no order there is nothing to abort, which fails. */
suspend fun PaymentRepository.cancelOrder(orderId: String?): Result<com.app.tgtg.model.remote.order.response.AbortOrderResponse> =
    if (orderId == null) Result.failure(IllegalStateException("no order to abort")) else cancelOrder(orderId)

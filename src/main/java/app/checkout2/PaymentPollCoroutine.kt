/*
 * Fetches the payment by id through getCart and posts one outcome on the view model. Failed or
 * aborted posts the failure reason, user-aborted posts UserAbort, authorized or captured posts
 * OrderCompleted, and an overrun posts PaymentTimeout. The shared AtomicBoolean is both loop
 * condition and stop signal: each posting branch clears it, and it is read only before each wait.
 */
package app.checkout2

import app.payment2.MessageOutcome
import app.payment2.OrderCompleted
import app.payment2.PaymentTimeout
import app.payment2.UserAbort
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.response.LegacyPaymentResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import timber.log.Timber

// Polls the payment every 3 seconds until it reaches a final state, fails or times out.
public suspend fun paymentPollCoroutine(
    isPollingActive: AtomicBoolean,
    viewModel: OrderViewModel,
    paymentId: String,
    elapsed: Long,
    orderId: String
) {
    while (isPollingActive.get()) {
        delay(3000L)
        try {
            viewModel.paymentRepository
                .getCart(paymentId)
                .onSuccess {
                    val paymentIntent = it as LegacyPaymentResponse
                    when {
                        paymentIntent.state == OrderState.FAILED || paymentIntent.state == OrderState.ABORTED -> {
                            viewModel.outcomes().post(MessageOutcome(paymentIntent.failureReason))
                            isPollingActive.set(false)
                        }
                        paymentIntent.state == OrderState.USER_ABORTED -> {
                            viewModel.outcomes().post(UserAbort)
                            isPollingActive.set(false)
                        }
                        paymentIntent.state == OrderState.AUTHORIZED ||
                            paymentIntent.state == OrderState.CAPTURED -> {
                            viewModel.outcomes().post(OrderCompleted(orderId))
                            isPollingActive.set(false)
                        }
                        // The timeout is tested only after the state checks, so a final state
                        // wins; for example, with elapsed 10000 and pollTimeoutMillis 60000, a
                        // poll at 70001 posts PaymentTimeout.
                        System.currentTimeMillis() - elapsed > viewModel.pollTimeoutMillis -> {
                            viewModel.outcomes().post(PaymentTimeout)
                            isPollingActive.set(false)
                        }
                    }
                }
                .onFailure {
                    // A failed request stops polling without posting any outcome.
                    Timber.e(it)
                    isPollingActive.set(false)
                }
        } catch (_: ClassCastException) {
            // A response that is not a LegacyPaymentResponse is skipped, and polling goes on until
            // the timeout.
            if (System.currentTimeMillis() - elapsed > viewModel.pollTimeoutMillis) {
                viewModel.outcomes().post(PaymentTimeout)
                isPollingActive.set(false)
            }
        }
    }
}

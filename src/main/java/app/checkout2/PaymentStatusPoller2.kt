/*
 * Polls a payment intent every three seconds while the shared flag stays set, and sends one
 * terminal event to the host. Authorized or captured sends OrderCompleted, failed or aborted sends
 * the failure reason, and user abort sends UserAbort. Other states wait for timeoutMillis to pass
 * since startTime. A repository failure is only logged and ends polling with no event.
 */
package app.checkout2

import kotlinx.coroutines.delay

import app.payment2.OrderCompleted
import app.payment2.UserAbort
import app.payment2.MessageOutcome
import app.payment2.PaymentTimeout

import com.app.tgtg.model.remote.order.PaymentStatus

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

internal suspend fun PaymentStatusPoller2(
    polling: AtomicBoolean,
    host: PaymentViewModel,
    transactionId: String,
    startTime: Long,
    orderId: String
) {
    while (polling.get()) {
        // Because the wait comes before the query, the first check runs after three seconds, and
        // one more query still runs if the flag is cleared during the wait.
        delay(3000L)
        try {
            val paymentDetails = host.paymentRepository.getPaymentIntent(transactionId).getOrElse {
                Timber.e(it)
                polling.set(false)
                return@PaymentStatusPoller2
            }

            when (paymentDetails.state) {
                PaymentStatus.AUTHORIZED,
                PaymentStatus.CAPTURED -> {
                    host.events().trySend(OrderCompleted(orderId))
                    polling.set(false)
                }

                PaymentStatus.FAILED,
                PaymentStatus.ABORTED -> {
                    host.events().trySend(MessageOutcome(paymentDetails.failureReason))
                    polling.set(false)
                }

                PaymentStatus.USER_ABORTED -> {
                    host.events().trySend(UserAbort.INSTANCE)
                    polling.set(false)
                }

                else -> {
                    // The comparison is strictly greater, so at exactly timeoutMillis elapsed
                    // polling continues.
                    if (System.currentTimeMillis() - startTime > host.timeoutMillis) {
                        host.events().trySend(PaymentTimeout)
                        polling.set(false)
                    }
                }
            }
        } catch (e: ClassCastException) {
            // An unexpected response is treated as still pending until the timeout is reached
            if (System.currentTimeMillis() - startTime > host.timeoutMillis) {
                host.events().trySend(PaymentTimeout)
                polling.set(false)
            }
        }
    }
}

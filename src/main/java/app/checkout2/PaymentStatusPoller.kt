/*
 * Polls the payment intent for request.paymentId until it reaches a state this screen acts on, or
 * until viewModel.timeoutMillis has passed since start. It then sends one outcome to
 * outcomeChannel and returns. Each pass waits interval, fetches, and picks a branch by state; a
 * branch that sends also sets finished, which ends the loop. An intent that needs additional
 * authorization is forwarded as a provider-specific action, possibly after the request is stored
 * as a pending payment. Failed fetches and ignored actions leave finished false, so the loop keeps
 * going under the same timeout.
 */
package app.checkout2

import app.auth2.UserPrefs
import app.logging.Logger3
import app.payment2.MessageOutcome
import app.payment2.OrderCompleted
import app.payment2.PaymentTimeout
import app.payment2.RetryOutcome
import app.payment2.SatispayOutcome
import app.payment2.Show3dsChallenge
import app.payment2.ShowQrCode
import app.payment2.ShowRedirect
import app.payment2.UserAbort
import app.pending.PaymentRequest
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.QrCodeAction
import com.adyen.checkout.components.core.action.Threeds2Action
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class PaymentStatusPoller(
    private val viewModel: OrderViewModel,
    private val request: PaymentRequest,
) {
    suspend fun poll() {
        // Starts at 0, so the first fetch happens without waiting; it later grows by 1000 ms per
        // pending reply up to 5000 ms.
        val interval = Ref.LongRef()
        val finished  = Ref.BooleanRef().apply { element = false }
        // Wall-clock start of polling; both timeout checks measure from it, not from the last
        // fetch.
        val start = System.currentTimeMillis()

        while (!finished.element) {
            delay(interval.element)
            try {
                viewModel.paymentRepository.getPaymentIntent(request.paymentId).onSuccess { payments ->
                    when {
                        // The action is sent once and polling ends; its step resumes the payment.
                        // An action this screen can't show sends nothing and polling goes on.
                        payments.state == PaymentStatus.ADDITIONAL_AUTHORIZATION_REQUIRED &&
                                payments.payload != null &&
                                !request.isDone -> {
                            // The pending copy is saved only when both sessionId and the saved
                            // returnUrl are non-empty, which also backs the !! reads below.
                            if (viewModel.sessionId() != null && (
                                        viewModel.sessionId()?.takeIf { it.isNotEmpty() } != null &&
                                                viewModel.savedStateHandle.get<String?>("returnUrl")?.isNotEmpty() == true)) {
                                // The copy is marked isDone, so a poller given it skips this
                                // branch instead of sending the same action again; a missing
                                // isDonation counts as false.
                                UserPrefs.savePendingPayment(
                                    PaymentRequest(
                                        requestId = request.requestId,
                                        paymentMethods = request.paymentMethods,
                                        orderId = request.orderId,
                                        paymentId = request.paymentId,
                                        isDonation = viewModel.savedStateHandle.get<Boolean>("isDonation") ?: false,
                                        returnUrl = viewModel.savedStateHandle.get<String>("returnUrl")!!,
                                        sessionId = viewModel.sessionId()!!,
                                        isDone = true
                                    )
                                )
                            }
                            when (payments.paymentProvider) {
                                PaymentProvider.ADYEN -> {
                                    // The generic Action is parsed only to read its type; the
                                    // matching serializer then parses the payload string again.
                                    val actionType = Action.SERIALIZER
                                        .deserialize(JSONObject(payments.payload))
                                        .type
                                    when (actionType) {
                                        "qrCode" -> {
                                            viewModel.outcomeChannel()
                                                .send(ShowQrCode(QrCodeAction.SERIALIZER.deserialize(JSONObject(payments.payload))))
                                            finished.element = true
                                        }

                                        "redirect" -> {
                                            viewModel.outcomeChannel()
                                                .send(ShowRedirect(Action.SERIALIZER.deserialize(JSONObject(payments.payload))))
                                            finished.element = true
                                        }

                                        "threeDS2Fingerprint",
                                        "threeDS2Challenge" -> {
                                            // Both 3DS2 action types share one outcome.
                                            viewModel.outcomeChannel()
                                                .send(Show3dsChallenge(
                                                    Threeds2Action.SERIALIZER.deserialize(JSONObject(payments.payload))
                                                ))
                                            finished.element = true
                                        }
                                    }
                                }

                                PaymentProvider.SATISPAY -> {
                                    viewModel.outcomeChannel()
                                        .send(SatispayOutcome(SatispayPayload.deserialize(payments.payload)))
                                    finished.element = true
                                }

                                else -> Unit
                            }
                        }

                        // These later branches are also reached by
                        // ADDITIONAL_AUTHORIZATION_REQUIRED with a null payload or a done request;
                        // such a reply matches none of them and is handled as pending in the final
                        // branch.
                        payments.state == PaymentStatus.REAUTHORIZATION_REQUIRED -> {
                            viewModel.outcomeChannel().send(RetryOutcome)
                            finished.element = true
                        }

                        payments.state == PaymentStatus.FAILED ||
                                payments.state == PaymentStatus.ABORTED -> {
                            viewModel.outcomeChannel().send(MessageOutcome(payments.failureReason))
                            finished.element = true
                        }

                        payments.state == PaymentStatus.USER_ABORTED -> {
                            viewModel.outcomeChannel().send(UserAbort)
                            finished.element = true
                        }

                        payments.state == PaymentStatus.AUTHORIZED ||
                                payments.state == PaymentStatus.CAPTURED -> {
                            finished.element = true
                            viewModel.outcomeChannel().send(OrderCompleted(request.orderId))
                        }

                        else -> {
                            // Pending reply: after the timeout it sends PaymentTimeout; otherwise
                            // the wait grows by one second while it is at most 4000, e.g. 0, 1000,
                            // 2000, 3000, 4000, then 5000, where it stays.
                            if (System.currentTimeMillis() - start > viewModel.timeoutMillis) {
                                viewModel.outcomeChannel().send(PaymentTimeout)
                                finished.element = true
                            } else if (interval.element <= 4000L) {
                                interval.element += 1000
                            }
                        }
                    }
                }
            } catch (ex: ClassCastException) {
                // Only ClassCastException is caught; it is logged and the pass counts as a reply
                // with no outcome, so polling continues.
                Logger3.instance.e(ex)
            }
            // Covers passes where onSuccess did not run, an action was ignored, or an exception
            // was caught, so the timeout still ends the loop.
            if (!finished.element) {
                if (System.currentTimeMillis() - start > viewModel.timeoutMillis) {
                    viewModel.outcomeChannel().send(PaymentTimeout)
                    finished.element = true
                } else if (interval.element == 0L) {
                    interval.element = 1000
                }
            }
        }
    }
}

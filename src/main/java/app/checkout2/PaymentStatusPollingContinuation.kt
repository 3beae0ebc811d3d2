/*
 * Polls the status of one payment request until it reaches a final state, needs a user action, or
 * runs past the view model's timeout, and reports each outcome as a navigation event. The wait
 * between polls starts at zero and grows by one second per unfinished poll, up to five seconds.
 * When additional authorization is required, a copy of the request can first be stored as pending.
 * After that, a redirect, 3DS, QR code or Satispay screen is emitted and polling stops.
 */
package app.checkout2

import app.payment2.MessageOutcome
import app.payment2.OrderCompleted
import app.payment2.PaymentTimeout
import app.payment2.RetryOutcome
import app.payment2.SatispayOutcome
import app.payment2.Show3dsChallenge
import app.payment2.ShowQrCode
import app.payment2.ShowRedirect
import app.payment2.UserAbort
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.QrCodeAction
import com.adyen.checkout.components.core.action.Threeds2Action
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import kotlinx.coroutines.delay
import org.json.JSONObject
import timber.log.Timber

class PaymentStatusPollingContinuation(
    private val viewModel: PaymentViewModel,
    private val request: PaymentRequest,
) {
    suspend fun run() {
        // Zero, so the first status request goes out without waiting.
        var pollDelay = 0L
        var isFinished = false
        // The timeout is measured from this moment, so it counts every delay and request time, not
        // the number of polls.
        val startTime = System.currentTimeMillis()

        while (!isFinished) {
            delay(pollDelay)
            try {
                // A failed or empty status response checks the timeout and grows the delay before
                // the next poll.
                val payments = viewModel.paymentRepository.getPaymentStatus(request.paymentId).getOrNull()
                if (payments == null) {
                    // viewModel.timeout is compared against a difference of currentTimeMillis
                    // values, so it is in milliseconds.
                    if (System.currentTimeMillis() - startTime > viewModel.timeout) {
                        viewModel.navigation.emit(PaymentTimeout)
                        isFinished = true
                    } else if (pollDelay <= 4000L) {
                        pollDelay += 1000L
                    }
                    // continue re-tests isFinished, so a timeout leaves the loop; otherwise the
                    // next poll waits pollDelay.
                    continue
                }
                // A stored request whose step was already handed to the screen does not take this
                // branch, so the step is not sent again.
                if (payments.state == PaymentStatus.ADDITIONAL_AUTHORIZATION_REQUIRED && payments.payload != null && !request.isDone) {
                    // Store a copy of the request before the additional authorization step
                    if (!viewModel.sessionId.isNullOrEmpty() && !viewModel.sessionData.isNullOrEmpty()) {
                        // A missing isDonation entry in the saved state counts as false.
                        val savedIsDonation = viewModel.savedStateHandle.get<Boolean>("isDonation") ?: false
                        // sessionData and sessionId are taken from the view model right after the
                        // check above finds both non-empty.
                        storePendingPayment(
                            PaymentRequest(
                                request.id,
                                request.paymentMethods,
                                request.orderId,
                                request.paymentId,
                                savedIsDonation,
                                viewModel.sessionData!!,
                                viewModel.sessionId!!,
                                true,
                            ),
                        )
                    }
                    // After emitting the action the loop ends, so the screen for the action is
                    // emitted only once. An action this screen can't show goes on polling.
                    var actionShown = true
                    // Payloads are parsed as JSON here. A parse error is not a ClassCastException,
                    // so it propagates out of run instead of being logged.
                    when (payments.paymentProvider) {
                        PaymentProvider.ADYEN ->
                            when (Action.SERIALIZER.deserialize(JSONObject(payments.payload)).type) {
                                "redirect" ->
                                    viewModel.navigation.emit(
                                        ShowRedirect(Action.SERIALIZER.deserialize(JSONObject(payments.payload))),
                                    )
                                "threeDS2Challenge", "threeDS2Fingerprint" ->
                                    viewModel.navigation.emit(
                                        Show3dsChallenge(
                                            Threeds2Action.SERIALIZER.deserialize(JSONObject(payments.payload)),
                                        ),
                                    )
                                "qrCode" ->
                                    viewModel.navigation.emit(
                                        ShowQrCode(
                                            QrCodeAction.SERIALIZER.deserialize(JSONObject(payments.payload)),
                                        ),
                                    )
                                else -> {
                                    // Other action types are not handled
                                    actionShown = false
                                }
                            }
                        // actionShown stays true in this branch even though the emit sits behind a
                        // null check, so a Satispay provider always ends the loop.
                        PaymentProvider.SATISPAY -> {
                            val payload = payments.payload
                            if (payload != null) {
                                viewModel.navigation.emit(SatispayOutcome(SatispayPayload.deserialize(payload)))
                            }
                        }
                        else -> actionShown = false
                    }
                    // Ends the loop once the action has been emitted.
                    if (actionShown) {
                        isFinished = true
                        continue
                    }
                }

                when {
                    // Any state not matched here, including additional authorization with an
                    // action that could not be shown, falls through to the timeout check and
                    // another poll.
                    payments.state === PaymentStatus.REAUTHORIZATION_REQUIRED -> {
                        viewModel.navigation.emit(RetryOutcome.INSTANCE)
                        isFinished = true
                        continue
                    }
                    payments.state === PaymentStatus.FAILED || payments.state === PaymentStatus.ABORTED -> {
                        viewModel.navigation.emit(MessageOutcome(payments.failureReason))
                        isFinished = true
                        continue
                    }
                    payments.state === PaymentStatus.USER_ABORTED -> {
                        viewModel.navigation.emit(UserAbort.INSTANCE)
                        isFinished = true
                        continue
                    }
                    // OrderCompleted carries the order id from the request, not one from the
                    // status response.
                    payments.state === PaymentStatus.AUTHORIZED || payments.state === PaymentStatus.CAPTURED -> {
                        isFinished = true
                        viewModel.navigation.emit(OrderCompleted(request.orderId))
                        continue
                    }
                }

                // A valid but unfinished status still ends in PaymentTimeout once the elapsed time
                // passes the timeout.
                if (System.currentTimeMillis() - startTime > viewModel.timeout) {
                    viewModel.navigation.emit(PaymentTimeout)
                    isFinished = true
                    continue
                }
                // Back off gradually between polls
                if (pollDelay <= 4000L) {
                    pollDelay += 1000L
                }
            } catch (e: ClassCastException) {
                Timber.e(e)
            }
        }
    }
}

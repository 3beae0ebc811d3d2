/*
 * Creates a payment for the order through the view model's payment repository and acts on the
 * state of the returned intent. If creation fails, it posts a Thrown outcome and launches a
 * MainNavigator coroutine. An authorized, captured or redeemed intent sets the order id at once.
 * Otherwise it waits for the card to register, fetches the status into biometricsResponse when the
 * card is to be stored, and sets the order id once the order is paid.
 */
package app.checkout2

import androidx.lifecycle.viewModelScope
import app.payment2.Thrown
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.launch

public suspend fun authorizePaymentCoroutine(
    viewModel: OrderViewModel,
    orderId: String,
    authorizationPayload: AuthorizationPayload,
    paymentMethods: PaymentMethods
) {
    val paymentProvider = paymentMethods.paymentProvider
    // The return URL must already be in the saved state, because a missing entry throws
    // NullPointerException here.
    val returnUrl: String = viewModel.savedStateHandle["returnUrl"]!!
    val paymentIntent =
        viewModel.paymentRepository
            .createPayment(
                orderId,
                authorizationPayload,
                paymentProvider,
                returnUrl
            )
            .getOrElse { t ->
                viewModel.outcomes().post(Thrown(t))
                viewModel.viewModelScope.launch(block = MainNavigator(viewModel, orderId))
                return
            }
    viewModel.savedStateHandle.put(paymentIntent.paymentId, "paymentId")
    if (paymentIntent.state == PaymentStatus.AUTHORIZED ||
        paymentIntent.state == PaymentStatus.CAPTURED ||
        paymentIntent.state?.name == OrderState.REDEEMED.name
    ) {
        viewModel.setOrderId(paymentIntent.orderId!!)
        return
    }
    // An empty payment id ends the flow without waiting or setting an order id.
    if (!paymentIntent.paymentId.length.let { it > 0 }) return
    viewModel.savedStateHandle.put(paymentIntent.paymentId, "paymentId")
    val isPaymentRegistered = viewModel.waitForPaymentCard(paymentIntent.paymentId)
    if (!isPaymentRegistered) return
    if (authorizationPayload.storePaymentCard) {
        viewModel.paymentRepository.getPaymentStatus(paymentIntent.paymentId).onSuccess {
            viewModel.biometricsResponse = it
        }
    }
    val orderCompleted = viewModel.awaitOrderPaid(paymentIntent.orderId)
    if (orderCompleted) {
        viewModel.setOrderId(paymentIntent.orderId)
    }
}

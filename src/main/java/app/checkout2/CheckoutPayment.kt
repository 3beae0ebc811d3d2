package app.checkout2

import app.payment2.PaymentRepository
import com.adyen.checkout.components.core.PaymentStandIn
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.LegacyPaymentResponse
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import kotlinx.coroutines.coroutineScope

// The checkout's steps around the first commit's own (create order, poll status, abort): loading
// the methods offered for the item and the authorise step of the order's payment.

/**
 * Loads the payment methods the backend offers for the item into the view model and, when none is
 * chosen yet, preselects one as PaymentAttributesJob does.
 */
suspend fun CheckoutViewModel.loadPaymentMethods(): Result<PaymentMethodsResponse> {
    item?.information?.itemId ?: return Result.failure(IllegalStateException("item null"))
    paymentMethodsResponse = null
    // The first commit's loader: stores the response or posts the failure to errorEvent.
    coroutineScope { LoadPaymentMethodsCoroutine(this@loadPaymentMethods).load(this) }
    val response = paymentMethodsResponse ?: return Result.failure(IllegalStateException("no payment methods"))
    cachedPaymentMethods = response.paymentMethods
    defaultPaymentMethod = response.paymentMethods.firstOrNull { it.isPreferred }
    // The first commit's PaymentAttributesJob picks the method (a voucher is chosen on its own, see
    // OrderFragment, never as the selected method).
    preselectPaymentMethod(response.paymentMethods)
    return Result.success(response)
}

/**
 * The authorise step: the payment SDK runs the payment with the selected method and the app hands
 * the payment data it returns to the backend for the order, with the return URL of a redirect.
 */
suspend fun CheckoutViewModel.authorizePayment(orderId: String): Result<LegacyPaymentResponse> {
    val method = selectedPaymentOption
    val type = method?.paymentType?.name
    val payload = AuthorizationPayload(paymentData = PaymentStandIn.paymentData(type), paymentType = type)
    return repository.authorize(orderId, payload, method?.paymentProvider ?: PaymentProvider.ADYEN, savedStateHandle.get<String>("returnUrl"))
}

private suspend fun PaymentRepository.authorize(orderId: String, payload: AuthorizationPayload, provider: PaymentProvider, returnUrl: String?) =
    createPayment(orderId, payload, provider, returnUrl)

/**
 * Back from a payment redirect: the payment SDK hands over the redirect's result, which the app
 * submits as the payment's additional authorisation.
 */
suspend fun CheckoutViewModel.submitRedirectResult(paymentId: String): Result<LegacyPaymentResponse> {
    val method = selectedPaymentOption
    val type = method?.paymentType?.name
    val payload = AuthorizationPayload(paymentData = PaymentStandIn.paymentData(type), paymentType = type)
    return repository.submitAdditionalAuth(paymentId, method?.paymentProvider ?: PaymentProvider.ADYEN, payload)
}

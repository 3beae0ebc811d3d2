package app.checkout2

import com.adyen.checkout.components.core.PaymentStandIn
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import kotlinx.coroutines.coroutineScope

// The checkout's steps around its own coroutines (create order, poll status, abort): loading
// the methods offered for the item and what the payment SDK hands over for the authorise step.

/**
 * Loads the payment methods the backend offers for the item into the view model and, when none is
 * chosen yet, preselects one as PaymentAttributesJob does.
 */
suspend fun CheckoutViewModel.loadPaymentMethods(): Result<PaymentMethodsResponse> {
    item?.information?.itemId ?: return Result.failure(IllegalStateException("item null"))
    paymentMethodsResponse = null
    // The checkout's loader: stores the response or posts the failure to errorEvent.
    coroutineScope { LoadPaymentMethodsCoroutine(this@loadPaymentMethods).load(this) }
    val response = paymentMethodsResponse ?: return Result.failure(IllegalStateException("no payment methods"))
    cachedPaymentMethods = response.paymentMethods
    defaultPaymentMethod = response.paymentMethods.firstOrNull { it.isPreferred }
    // PaymentAttributesJob picks the method (a voucher is chosen on its own, see
    // OrderFragment, never as the selected method).
    preselectPaymentMethod(response.paymentMethods)
    return Result.success(response)
}

/**
 * What the payment SDK hands the app for the selected method once the shopper has paid with it:
 * the payload the authorise step (authorizePaymentCoroutine) sends for the order.
 */
fun CheckoutViewModel.paymentPayload(): AuthorizationPayload = paymentPayload(selectedPaymentOption)

/** What the payment SDK hands the app once the shopper has paid with [method]. */
fun paymentPayload(method: com.app.tgtg.model.remote.payment.PaymentMethods?): AuthorizationPayload {
    val type = method?.paymentType?.name
    return AuthorizationPayload(paymentData = PaymentStandIn.paymentData(type), paymentType = type)
}

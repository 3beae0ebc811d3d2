package app.util2

import app.ui.order.defaultPaymentMethodsRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest

/** The payment-methods request of the checkout: no extra methods asked for. */
fun buildPaymentMethodsRequest(): PaymentMethodsRequest = defaultPaymentMethodsRequest()

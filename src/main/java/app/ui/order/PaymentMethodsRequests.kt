package app.ui.order

import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest

/** The payment methods request sent when the app names no particular method types. */
fun defaultPaymentMethodsRequest(): PaymentMethodsRequest = PaymentMethodsRequest(arrayListOf())

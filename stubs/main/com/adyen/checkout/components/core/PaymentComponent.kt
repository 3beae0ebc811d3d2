// Stand-in for the payment SDK's payment components (card, Bancontact, iDEAL, MB WAY, BLIK, Cash App
// Pay; Adyen Checkout 5 is not on Maven Central): no input fields; submitting hands the callback
// the payment data the SDK would, carrying PaymentStandIn.outcome (refused unless a test sets it).
package com.adyen.checkout.components.core

/** Told the shopper's payment data, or an error, by a payment component. */
interface ComponentCallback {
    fun onSubmit(paymentData: String)
    fun onError(error: Throwable)
}

/** A payment component for [paymentMethodType] paying [amount]. */
class PaymentComponent(
    val paymentMethodType: String?,
    val amount: Amount,
    private val callback: ComponentCallback,
) {
    /** The shopper confirms: the payment data goes to the callback. */
    fun submit() {
        callback.onSubmit(PaymentStandIn.paymentData(paymentMethodType))
    }
}

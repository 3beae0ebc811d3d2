// Stand-in for the payment SDK (Adyen Checkout 5 is not on Maven Central); only the members the app calls.
package com.adyen.checkout.components.core.action

/** A follow-up step the payment provider asks for (redirect, 3DS, QR code...). */
abstract class Action {
    abstract var type: String?
    abstract var paymentData: String?
    abstract var paymentMethodType: String?
}

// Stand-in for the payment SDK's payment step (card entry, wallets, redirects, 3DS2): payment is not
// rebuilt. It hands the app the payment data the SDK would, whose result code the backend reads.
// By default nothing is paid (refused); only a test's own call sets another outcome.
package com.adyen.checkout.components.core

object PaymentStandIn {

    /** What the SDK's payment step ends in. */
    enum class Outcome(val resultCode: String) {
        AUTHORISED("Authorised"),
        REFUSED("Refused"),
        CANCELLED("Cancelled"),
        REDIRECT("RedirectShopper"),
        THREEDS2("ChallengeShopper"),
    }

    /** The outcome of every payment from now on; refused unless a test sets it. */
    @Volatile
    var outcome: Outcome = Outcome.REFUSED

    /** What the shopper's 3D Secure 2 challenge ends in; refused unless a test sets it. */
    @Volatile
    var challengeOutcome: Outcome = Outcome.REFUSED

    /** Back to unpaid. */
    fun reset() {
        outcome = Outcome.REFUSED
        challengeOutcome = Outcome.REFUSED
    }

    /** The details of a finished 3DS2 challenge for the payment [paymentData], carrying [challengeOutcome]. */
    fun challengeDetails(paymentData: String?): String =
        "{\"paymentData\":\"${paymentData.orEmpty()}\",\"resultCode\":\"${challengeOutcome.resultCode}\"}"

    /** The payment data of a payment with [paymentMethodType], carrying the current outcome. */
    fun paymentData(paymentMethodType: String?): String =
        "{\"paymentMethod\":{\"type\":\"${paymentMethodType.orEmpty()}\"},\"resultCode\":\"${outcome.resultCode}\"}"
}

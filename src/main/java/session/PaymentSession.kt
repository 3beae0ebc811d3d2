package session

import app.auth2.UserPrefs

/** The payment under way on the payment sheet, kept for a resume after a redirect. */
object PaymentSession {
    /** The payment is over: nothing is left to resume on the app's next start. */
    fun end() {
        UserPrefs.setPaymentRequest(null)
    }
}

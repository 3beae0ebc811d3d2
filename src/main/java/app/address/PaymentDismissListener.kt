package app.address

/** A screen that can close the payment sheet it shows. */
interface PaymentDismissListener {
    fun dismissPaymentSheet()
}

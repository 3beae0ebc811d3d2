package app.payment2

/** The payment did not settle within the time the app waits for it. */
object PaymentTimeout : Outcome()

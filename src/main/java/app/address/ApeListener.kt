package app.address

/** A screen that hosts the payment method dialog and acts when its button is tapped. */
interface ApeListener {
    fun onApeClicked()
}

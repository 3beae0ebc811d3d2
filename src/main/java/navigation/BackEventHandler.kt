package navigation

/** Takes the system back gesture (`app.dialogs.CallbackAdapter`'s default kind). */
interface BackEventHandler {
    fun handleBackInvoked()
}

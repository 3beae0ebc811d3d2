package app.dialogs

/** A screen part that takes the system back gesture itself (`CallbackAdapter` kind 0). */
interface TrackingEventSink {
    fun handleBackInvoked()
}

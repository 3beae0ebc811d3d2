package app.dialogs

/** Told when the broadcast its receiver was registered for arrives. */
interface DemographicsResetCoroutine {
    fun onBroadcastReceived()
}

package app.camera

/**
 * Hands a camera update to a screen; kind 2 sets up the location picker of a LocationPickerFragment
 * on the update's place. The shared callbacks class does this work.
 */
typealias CameraUpdateConsumer = app.callbacks.SeltaRiaListCallbacks

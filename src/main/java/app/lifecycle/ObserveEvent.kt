package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.map.LatLngEventWrapper

/**
 * Observes a LiveData of one-time events: [onEvent] gets each event's content once, so a new
 * observer (e.g. after a configuration change) does not handle an old event again.
 */
fun <T> LiveData<out LatLngEventWrapper<T>?>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner) { event -> event?.getContentIfNotHandled()?.let(onEvent) }
}

/** The same as the extension, with the LiveData as the first argument. */
@JvmName("observeEventOf")
fun <T> observeEvent(liveData: LiveData<out LatLngEventWrapper<T>?>, owner: LifecycleOwner, onEvent: (T) -> Unit) {
    liveData.observeEvent(owner, onEvent)
}

/** Observes one-time events; the same as [observeEvent]. */
@JvmName("observeLifecycleEventsOf")
fun <T> LiveData<out LatLngEventWrapper<T>?>.observeLifecycleEvents(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observeEvent(owner, onEvent)
}

package event

import androidx.lifecycle.Observer
import app.map.LatLngEventWrapper

/** Observer of one-time events: hands each event's content to [onEvent] once. */
class EventObserver<T>(private val onEvent: (T) -> Any?) : Observer<LatLngEventWrapper<T>?> {
    override fun onChanged(value: LatLngEventWrapper<T>?) {
        value?.getContentIfNotHandled()?.let { onEvent(it) }
    }
}

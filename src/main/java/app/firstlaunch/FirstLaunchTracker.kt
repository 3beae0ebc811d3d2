package app.firstlaunch

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live data a view model uses to hand values (events, flags) to the screen that observes it.
 * [pending] is set by each new value; an observer wrapped to deliver a value once (the hidden
 * stores' navigation events, app/solbenia/SolbeNiaObserver) clears it when it takes the value.
 */
open class FirstLaunchTracker<T> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}

// Stand-in for an unavailable library internal: the lifecycle observer lambda of a compose lifecycle effect (anonymous in its library).
package B0

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Hands each lifecycle event, with its source, to [onEvent]; [kind] is the lambda's slot. */
class a1_2(private val onEvent: Function2<Any?, Any?, Any?>, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onEvent.invoke(source, event)
    }
}

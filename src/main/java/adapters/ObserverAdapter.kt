package adapters

import androidx.lifecycle.Observer

/**
 * Hands every value the observed live data emits to [function]; kind names the caller.
 */
class ObserverAdapter(private val kind: Int, private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}

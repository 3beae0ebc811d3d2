package observer

import androidx.lifecycle.Observer

/** Observer that hands every value to [function]; [kind] names the observer it stands for. */
class FunctionObserver(val kind: Int, private val function: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}

/*
 * Returns a new value for one of four fixed kinds on every invoke: Unit for kind 0, an empty
 * MutableLiveData for 1, a MutableLiveData holding 0 for 2, and a FirstLaunchTracker for any other
 * kind.
 */
package app.solbenia

import androidx.lifecycle.MutableLiveData
import app.firstlaunch.FirstLaunchTracker

class InitializerSupplier(private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {

            0 -> { }        // no-op initializer (Unit)

            1 -> MutableLiveData<Any?>()

            2 -> MutableLiveData<Any?>(0)

            else -> FirstLaunchTracker<Any?>()
        }
    }

    companion object {
        val UNIT_PROVIDER = InitializerSupplier(0)
        val LIVE_DATA_FACTORY = InitializerSupplier(1)
        val MUTABLE_LIVE_DATA_FACTORY = InitializerSupplier(2)
        val VIEW_MODEL_FACTORY = InitializerSupplier(3)
    }
}

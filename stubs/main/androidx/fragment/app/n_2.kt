// Stand-in for an unavailable library internal: a fragment special-effects operation holder (internal to the fragment library).
package androidx.fragment.app

import android.view.ViewGroup

/** Holds the effect [f] that is run on a container. */
class n_2(@JvmField val f: Effect) {
    /** An effect run on [container] for [operation]. */
    fun interface Effect {
        fun e(container: ViewGroup, operation: Any?)
    }
}

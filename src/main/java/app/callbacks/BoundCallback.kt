@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.callbacks

import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.DefaultSpecialEffectsController.TransitionEffect

/**
 * A callback bound to a target and an argument; kind picks what it does. Kind 21 cancels a fragment
 * transition that was being seeked: it runs back to its start and each fragment view gets the
 * state its operation ends in.
 */
class BoundCallback(private val kind: Int, private val target: Any?, private val arg: Any?) : () -> Unit {

    override fun invoke() {
        val effect = target as TransitionEffect
        val container = arg as ViewGroup
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animating to start")
        }
        effect.transitionImpl.animateToStart(effect.controller!!) {
            for (info in effect.transitionInfos) {
                val operation = info.operation
                val view = operation.fragment.view
                if (view != null) operation.finalState.applyState(view, container)
            }
        }
    }
}

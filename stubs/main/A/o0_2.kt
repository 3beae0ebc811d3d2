// Stand-in for an unavailable library internal: the dispose callbacks of effects in the navigation and lifecycle compose libraries (anonymous classes in them).
package A

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/**
 * Dispose of an effect; [kind] selects the work: 8 completes the transitions of the visible
 * entries in [a] on the navigator [b], 9 removes the observer [b] from the owner [a].
 */
class o0_2(private val kind: Int, private val a: Any?, private val b: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            8 -> {
                val navigator = b as ComposeNavigator
                @Suppress("UNCHECKED_CAST")
                ((a as State<*>).value as List<NavBackStackEntry>).forEach { navigator.onTransitionComplete(it) }
            }
            else -> (a as LifecycleOwner).lifecycle.removeObserver(b as LifecycleObserver)
        }
    }
}

// Stand-in for an unavailable library internal: the empty dispose callback of an effect (anonymous in its library).
package R

import androidx.compose.runtime.DisposableEffectResult

/** Dispose callback that does nothing. */
class l2_2 : DisposableEffectResult {
    override fun dispose() {
    }
}

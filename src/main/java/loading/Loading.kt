package loading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The full-screen loading overlay, in lowered form for callers that pass the composer by hand. */
object Loading {

    @Suppress("UNCHECKED_CAST")
    fun Overlay(composer: Composer, changed: Int) {
        val overlay: @Composable () -> Unit = { LoadingOverlay() }
        (overlay as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

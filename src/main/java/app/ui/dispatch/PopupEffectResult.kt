package app.ui.dispatch

import androidx.compose.runtime.DisposableEffectResult

/** Dispose callback of the popup position effect; nothing is left to undo. */
class PopupEffectResult : DisposableEffectResult {
    override fun dispose() {
    }
}

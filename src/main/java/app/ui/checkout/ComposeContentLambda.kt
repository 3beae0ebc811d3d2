/*
 * Replays one of two composables with the same stored modifier, anchor state and dismiss callback.
 * The stored kind picks which one runs. This lets a single lambda class serve both the popup and
 * the card panel.
 */
package app.ui.checkout

import anchor.AnchorState
import app.ui.order.AnchoredPopup
import cards.CardContentPanel
import kotlin.jvm.internal.Lambda
import app.shared.ComposeRuntime
import runtime.Composer
import app.state.MutableColorState

internal class ComposeContentLambda(
    private val modifier: MutableColorState,
    private val state: AnchorState,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // A kind of 0 composes AnchoredPopup, and every other value composes CardContentPanel. In
        // both cases the lowest changed bit is forced on and the Int argument is ignored.
        when (kind) {
            0 -> AnchoredPopup(
                modifier = modifier,
                state = state,
                onDismiss = onDismiss,
                composer = composer,
                changed = ComposeRuntime.updateChangedFlags(changed or 1)
            )
            else -> CardContentPanel(
                modifier = modifier,
                state = state,
                onDismiss = onDismiss,
                composer = composer,
                changed = ComposeRuntime.updateChangedFlags(changed or 1)
            )
        }
    }
}

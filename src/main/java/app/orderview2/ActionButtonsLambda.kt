/*
 * Composable callback that passes three action callbacks to one of two CardContent button layouts,
 * chosen by kind, with the stored flags ORed with 1 and passed through updateChangedFlags.
 */
package app.orderview2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.badge.ui.CardContent

// ── Action buttons ────────────────────────────────────────────────────────────
class ActionButtonsLambda(val primaryAction: () -> Unit, val secondaryAction: () -> Unit, val tertiaryAction: () -> Unit, val flags: Int, val kind: Int) : Function2<Composer, Int, Unit> {
    fun render(p0: Composer, p1: Int): Unit {
        val scale = updateChangedFlags(flags or 1)
        // kind 0 draws ActionButtons, and every other value, such as 1 or -1, draws
        // ActionButtonsCompact.
        when (kind) {
            0 -> CardContent.ActionButtons(primaryAction, secondaryAction, tertiaryAction, p0, scale)
            else -> CardContent.ActionButtonsCompact(primaryAction, secondaryAction, tertiaryAction, p0, scale)
        }
    }

    override fun invoke(p0: Composer, p1: Int) {
        render(p0, p1)
    }
}

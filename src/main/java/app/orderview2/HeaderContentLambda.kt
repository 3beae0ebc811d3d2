/*
 * Composable callback that draws one of four CardContent header variants for a shared boolean
 * state, chosen by kind, with the stored flags ORed with 1 and passed through updateChangedFlags.
 */
package app.orderview2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.badge.ui.CardContent

// ── Card headers ──────────────────────────────────────────────────────────────
class HeaderContentLambda(val state: MutableState<Boolean>, val changedFlags: Int, val kind: Int) : Function2<Composer, Int, Unit> {
    fun render(p0: Composer, p1: Int): Unit {
        val scale = updateChangedFlags(changedFlags or 1)
        // Only 0, 1 and 2 pick a named variant, and every other kind, including negatives, falls
        // through to CardHeaderSimple.
        when (kind) {
            0 -> CardContent.CardHeader(state, p0, scale)
            1 -> CardContent.CardHeaderWithBadge(state, p0, scale)
            2 -> CardContent.CardHeaderCompact(state, p0, scale)
            else -> CardContent.CardHeaderSimple(state, p0, scale)
        }
    }

    override fun invoke(p0: Composer, p1: Int) {
        render(p0, p1)
    }
}

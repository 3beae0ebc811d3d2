/*
 * Composable callback that draws CardContent.CardToggle with the stored enabled value and passes
 * changedFlags, with its lowest bit set, through updateChangedFlags.
 */
package app.orderview2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.badge.ui.CardContent

class BooleanContentLambda(val enabled: Boolean, val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        val scale = updateChangedFlags(changedFlags or 1)
        CardContent.CardToggle(enabled, p0, scale)
    }
}

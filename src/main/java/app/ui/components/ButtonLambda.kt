/*
 * Draws one piece of text through f3_2.b, using a string from t_2.m0, the input font style and the
 * primary color. The companion keeps one shared instance.
 */
package app.ui.components

import F.j0_2
import R.f3_2
import T.m_2
import T.r_2
import T.t_2
import app.typography.ColorTokens
import app.typography.FontStyles
import kotlin.jvm.internal.Lambda

class ButtonLambda(arity: Int) : Lambda<Unit>(arity), Function3<j0_2, m_2, Int, Unit> {
    override fun invoke(p1: j0_2, composer: m_2, j: Int) {
        // If j and 0x51 equals 16 and B() is true, only P() runs and no text is drawn.
        if ((j and 0x51) == 16 && (composer as r_2).B()) {
            composer.P()
        } else {
            val text = t_2.m0(2132017337, composer)
            val textStyle = FontStyles.inputFontStyle
            f3_2.b(
                text, null, ColorTokens.primary, 0L, null, null, null, 0L, null, S0.i_2(3), 0L, 0, false, 0, 0,
                null, textStyle, composer, 384, 1572864, 65018
            )
        }
    }

    companion object {
        @JvmField
        val instance = ButtonLambda(3)
    }
}

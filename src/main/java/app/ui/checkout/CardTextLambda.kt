/*
 * Supplies one shared three-argument composable body. Unless its skip check holds, it emits a
 * 16-unit layout element and then a body-styled text read from resource 2132017493, spaced by 24
 * and 16 around it. The companion's instance field holds the single object built here, with arity
 * 3.
 */
package app.ui.checkout

import kotlin.jvm.internal.Lambda
import app.typography.TextStyles

class CardTextLambda(arity: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as F.u_2
        val composer = p2 as T.m_2?
        val changed = (p3 as Number).toInt()
        // Masking with 0x51 keeps bits 0, 4 and 6. For example, flags 0x12 mask to 0x10 and may
        // skip through B() and P(), while 0x11 masks to 0x11 and always draws.
        if ((changed and 0x51) == 16 && (composer as T.r_2).B()) {
            (composer as T.r_2).P()
        } else {
            val modifier = f0.l_2.a
            val spacing = 16f
            androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.d_2.k(modifier, spacing), composer)
            val text = T.t_2.m0(2132017493, composer)
            val horizontal = 24f
            R.f3_2.b(
                text, androidx.compose.foundation.layout.c_2.s(modifier, horizontal, spacing, horizontal, spacing),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body, composer, 0,
                1572864, 65532,
            )
        }
        return Unit
    }

    companion object {
        @JvmField
        val instance = CardTextLambda(3)
    }
}

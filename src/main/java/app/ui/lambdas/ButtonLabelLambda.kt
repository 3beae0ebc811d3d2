/*
 * Draws a button label whose text is what t_2.m0 returns for a fixed integer and the composer,
 * styled with TextStyles.buttonSmall; as a singleton object with no fields, one instance serves
 * every caller.
 */
package app.ui.lambdas

import F.j0_2
import R.f3_2
import T.Composer
import androidx.compose.runtime.ComposerImpl
import T.t_2
import app.typography.TextStyles
import kotlin.jvm.functions.Function3

object ButtonLabelLambda : Function3<j0_2, Composer?, Int, Unit> {
    override fun invoke(button: j0_2, composer: Composer?, int: Int) {
        // P() runs only when int and 0x51 equals 0x10 and B() returns true; for example int 0x11
        // is drawn, since 0x11 and 0x51 is 0x11. The composer is cast to ComposerImpl only when
        // the flag test does not already decide.
        val flags = (int and 0x51) != 0x10
        if (flags || !(composer as ComposerImpl).B()) {
            f3_2.b(
                t_2.m0(2132017191, composer),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyles.buttonSmall,
                composer,
                0,
                1572864,
                65534
            )
        } else {
            (composer as ComposerImpl).P()
        }
    }
}

/*
 * Draws a text held in a shared Ref.ObjectRef, taking the same branch as ButtonLabelLambda: the
 * text is drawn unless flags and 0x51 equals 0x10 and B() returns true, in which case P() is
 * called; no style is passed.
 */
package app.ui.lambdas

import F.j0_2
import R.f3_2
import androidx.compose.runtime.ComposerImpl
import T.Composer
import kotlin.jvm.internal.Ref
import kotlin.jvm.functions.Function3

class LabelTextLambda(
    private val labelRef: Ref.ObjectRef<String>
) : Function3<j0_2, Composer?, Int, Unit> {
    override fun invoke(scope: j0_2, composer: Composer?, flags: Int) {
        if ((flags and 0x51) != 0x10 || !(composer as ComposerImpl).B()) {
            f3_2.b(
                labelRef.element,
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
                null,
                composer,
                0,
                0,
                131070
            )
        } else {
            (composer as ComposerImpl).P()
        }
    }
}

/*
 * Renders a button label in one of two styles, chosen by which public constructor is used: text
 * first gives kind 1, and highlighted first gives kind 0. Kind 0 draws the text with 12 and 8
 * spacing in TextStyles.buttonSelected or TextStyles.button. Kind 1 builds a label-font style
 * whose color comes from z.e0_2.a, which is fed the highlight or content token.
 */
package app.ui.checkout

import kotlin.jvm.internal.Lambda
import app.typography.ColorTokens
import app.typography.FontStyles
import app.typography.TextStyles

/**
 * The constructor is private, so kind can only be 0 or 1, set by the argument order of the two
 * public constructors.
 */
class TextButtonLambda private constructor(
    val kind: Int,
    val text: String?,
    val highlighted: Boolean,
) : Lambda<Any?>(3),
    Function3<Any?, Any?, Any?, Any?> {
    constructor(text: String?, highlighted: Boolean) : this(1, text, highlighted)

    constructor(highlighted: Boolean, text: String?) : this(0, text, highlighted)

    fun render(scope: F.j0_2, composer: T.m_2?, changed: Int) {
        when (kind) {
            0 -> {
                // B() is asked only when the masked flags equal 16; if it returns true, P() runs
                // and nothing is drawn. For example, 0x10 may skip but 0x11 never does.
                if ((changed and 0x51) == 16) {
                    val impl = composer as T.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val style = if (highlighted) TextStyles.buttonSelected else TextStyles.button
                val modifier = androidx.compose.foundation.layout.c_2.q(f0.l_2.a, 12f, 8f)
                R.f3_2.b(
                    text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                    composer, 48, 0, 65532,
                )
            }

            else -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as T.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val labelStyle = FontStyles.label
                // Animated text color, depending on the highlight
                val color =
                    z.e0_2.a(
                        if (highlighted) ColorTokens.highlight else ColorTokens.content, null, "", composer, 384, 10,
                    ).value as l0.t_2
                // Only the a field of the value returned by z.e0_2.a feeds the style's color.
                val style =
                    H0.E_2.a(3, 16744446, color.a, 0L, 0L, 0L, null, labelStyle, null, null, null, null)
                R.f3_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0,
                    0, 65534,
                )
            }
        }
    }

    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (kind) {
            0 -> render(p1 as F.j0_2, p2 as T.m_2?, (p3 as Number).toInt())
            else -> render(p1 as F.j0_2, p2 as T.m_2?, (p3 as Number).toInt())
        }
        return Unit
    }
}

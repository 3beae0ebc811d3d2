/*
 * Supplies three shared slot bodies through the companion, and each instance's type picks one
 * branch of renderContent. Every branch first applies the same changed-flag check. It then draws
 * the back icon, a title from a string resource styled with labelFontStyle, or an icon given
 * ColorTokens.primaryContent.
 */
package app.navigation2

import R.f3_2
import R.u0_2
import app.typography.ColorTokens
import app.typography.FontStyles
import app.ui.order.NavigationBackIcon
import kotlin.jvm.internal.Lambda

/**
 * Slot content chosen by placeholderType: the back icon (0), the title text (1) or an icon (otherwise).
 */
class PlaceholderContent(
    @JvmField val placeholderType: Int
) : Lambda<Unit>(2), Function2<T.m_2, Int, Unit> {
    companion object {
        @JvmField
        val placeholder = PlaceholderContent(0)
        @JvmField
        val text = PlaceholderContent(1)
        /**
         * Any type other than 0 or 1 falls into the icon branch, so the value 2 is never tested
         * itself.
         */
        @JvmField
        val icon = PlaceholderContent(2)
    }

    fun renderContent(composer: T.m_2, changed: Int) {
        when (placeholderType) {
            0 -> {
                // With changed 2 or 6 the mask gives 2, so B() is asked, and a true result calls
                // P() and returns without drawing. Changed 3 gives 3 and always draws.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                NavigationBackIcon(0, 1, composer, null)
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val title = T.t_2.m0(2132017329, composer)
                val style = FontStyles.labelFontStyle
                // Only the title and the H0.E_2.a style are supplied; the remaining positional
                // arguments are zeros, nulls and false.
                f3_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    H0.E_2.a(3, 16744446, ColorTokens.primaryContent, 0L, 0L, 0L, null, style, null, null, null, null),
                    composer, 0, 0, 65534
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                u0_2.a(
                    T.t_2.V(2131231623, composer),
                    null,
                    null,
                    ColorTokens.primaryContent,
                    composer,
                    3128,
                    4
                )
            }
        }
    }

    override fun invoke(
        composer: T.m_2,
        changed: Int
    ) {
        renderContent(composer, changed)
    }

}

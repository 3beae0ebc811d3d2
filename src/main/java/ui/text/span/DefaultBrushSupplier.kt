/*
 * Supplies the default text foreground: a SolidBrush of DefaultColor, or UnspecifiedBrush when
 * DefaultColor is unspecified; DEFAULT is one shared instance.
 */
package ui.text.span

import graphics.ColorKt
import style.SolidBrush
import style.TextForeground
import style.UnspecifiedBrush

class DefaultBrushSupplier : () -> TextForeground {
    override fun invoke(): TextForeground {
        return if (DefaultColor != ColorKt.Unspecified) SolidBrush(DefaultColor) else UnspecifiedBrush
    }

    companion object {
        val DEFAULT = DefaultBrushSupplier()
    }
}

package app.typography

import androidx.compose.ui.graphics.Color

/** The palette colours Compose screens draw with, taken from [ColorTokens]. */
object AppColor {
    val primary: Color = Color(ColorTokens.primary.toULong())
    val onPrimary: Color = Color(ColorTokens.onPrimary.toULong())
    val border: Color = Color(ColorTokens.divider.toULong())
    val headline: Color = Color(ColorTokens.onSurface.toULong())
    val inactive: Color = Color(ColorTokens.disabled.toULong())
}

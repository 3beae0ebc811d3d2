package app.typography

import androidx.compose.ui.graphics.Color

/** The palette colours Compose screens draw with, taken from [ColorTokens]. */
object AppColor {
    val primary: Color = Color(ColorTokens.primary.toULong())
}

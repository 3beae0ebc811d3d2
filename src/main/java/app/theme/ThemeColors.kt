package app.theme

import androidx.compose.ui.graphics.Color

/** Colours the drawn (Compose) parts of the views share. */
object ThemeColors {
    /** Outline of cards. */
    val borderColor = Color(0xFFE0E0E0)
}

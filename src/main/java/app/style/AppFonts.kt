package app.style

import androidx.compose.ui.text.font.FontFamily

/** The font family of the app's large Compose titles. */
object AppFonts {
    val fontFamily: FontFamily = FontFamily.SansSerif
}

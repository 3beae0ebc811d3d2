package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/** The app's base text styles by role, from [FontStyles]. */
object TypeScale {
    val label: TextStyle = FontStyles.labelFontStyle
    val body: TextStyle = FontStyles.bodyFontStyle
    val caption: TextStyle = FontStyles.captionFontStyle
    val displayFont: FontFamily? = FontStyles.displayFontStyle.fontFamily
}

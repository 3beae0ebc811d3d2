package app.typography

import androidx.compose.ui.text.TextStyle

/** Text styles of Compose screens, from the base styles of [FontStyles]; callers set the colour. */
object AppTypography {
    val titleStyle: TextStyle = FontStyles.titleFontStyle
}

package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Text styles of Compose screens, from the base styles of [FontStyles]; callers of [titleStyle] set
 * the colour, the server picker's styles carry theirs (its header in the brand colour, the server
 * names dark on its white dialog).
 */
object AppTypography {
    val titleStyle: TextStyle = FontStyles.titleFontStyle
    val headlineLarge: TextStyle = FontStyles.bodyFontStyle.copy(color = AppColor.primary)
    val captionMedium: TextStyle = FontStyles.subtitleFontStyle.copy(color = AppColor.primary)
    val buttonMedium: TextStyle = FontStyles.inputFontStyle.copy(color = AppColor.headline)
    val cardTitle: TextStyle = FontStyles.titleFontStyle
    val cardBody: TextStyle = FontStyles.bodyFontStyle
    val sectionHeader: TextStyle = FontStyles.subtitleFontStyle
    val body: TextStyle = TypeScale.body
    val bodyBold: TextStyle = body.copy(fontWeight = FontWeight.Bold)
    val bodySemiBold: TextStyle = body.copy(fontWeight = FontWeight.SemiBold)
    val bodyLight: TextStyle = FontStyles.inputFontStyle
    val caption: TextStyle = TypeScale.caption
    val label: TextStyle = TypeScale.label
    val headingLarge: TextStyle = FontStyles.titleFontStyle
    val headingMedium: TextStyle = bodyBold
    val headingSmall: TextStyle = FontStyles.subtitleFontStyle.copy(fontWeight = FontWeight.Bold)
}

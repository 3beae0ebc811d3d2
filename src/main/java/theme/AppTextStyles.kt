package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.typography.ColorTokens
import app.typography.FontStyles

/** Complete text styles (font, colour, alignment) of Compose screens, used as they are. */
object AppTextStyles {
    /** A short message under an illustration: regular 16sp text in the secondary colour, centred. */
    val messageStyle: TextStyle = FontStyles.headlineFontStyle.copy(color = Color(ColorTokens.secondaryText.toULong()), textAlign = TextAlign.Center)
    val sheetTitle: TextStyle = FontStyles.headlineFontStyle.copy(color = Color(ColorTokens.onSurface.toULong()))
    val voucherLabel: TextStyle = FontStyles.labelFontStyle.copy(color = Color(ColorTokens.secondaryText.toULong()))
    val displayTitle: TextStyle = FontStyles.titleFontStyle.copy(color = Color(ColorTokens.onSurface.toULong()))
    val title: TextStyle = FontStyles.bodyFontStyle.copy(color = Color(ColorTokens.onSurface.toULong()))
    val titleBold: TextStyle = title.copy(fontWeight = FontWeight.Bold)
    val subtitle: TextStyle = FontStyles.subtitleFontStyle.copy(color = Color(ColorTokens.secondaryText.toULong()))
}

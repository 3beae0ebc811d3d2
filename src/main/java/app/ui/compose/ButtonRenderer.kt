/*
 * Draws text in the input font style, recoloured from colorState; reading colorState.value during
 * composition makes the text recompose when the color changes.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.typography.FontStyles

@Composable
fun RowScope.ButtonRenderer(
    text: String,
    colorState: State<Color>
) {
    Text(
        text = text,
        style = FontStyles.inputFontStyle.copy(color = colorState.value)
    )
}

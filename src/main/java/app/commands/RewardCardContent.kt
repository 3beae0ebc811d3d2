/*
 * Draws the special-rewards card body as a Compose row: a 40 dp image beside an overline and a
 * headline text stacked in a column. Which UI appears depends on the kind passed at construction,
 * and the companion holds shared instances for kinds 0 and 1. Only kind 0 makes CardContent emit
 * anything, and AppBarContent emits nothing for any kind. Both functions extend a layout scope, so
 * a caller must invoke them inside a Column or a Row.
 */
package app.commands

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import app.typography.FontStyles

/**
 * Card content and top-app-bar actions for the special-rewards feature.
 *
 * The card content is drawn only for [kind] 0; the app bar actions are empty.
 */
class RewardCardContent(private val kind: Int) {

    @Composable
    fun ColumnScope.CardContent() {
        // Any kind other than 0, such as the 1 held by APP_BAR_INSTANCE, falls to the else branch
        // and adds no UI.
        when (kind) {
            0 -> Row(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(2131166094),
                        vertical = dimensionResource(2131166095)
                    )
                    .fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(2131231148),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize().size(40.dp)
                )
                // The weight lets this column take the width left after the image, so long strings
                // wrap instead of widening the row.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = dimensionResource(2131166095))
                        .fillMaxWidth()
                        .weight(1f, fill = true)
                ) {
                    // Both texts copy their font style with the same text color, so only the
                    // typography differs between the two lines.
                    Text(
                        text = stringResource(2132019156),
                        style = FontStyles.overlineFontStyle.copy(color = ColorTokens.textColor)
                    )
                    Text(
                        text = stringResource(2132019155),
                        modifier = Modifier.padding(top = dimensionResource(2131166107)),
                        style = FontStyles.headlineFontStyle.copy(color = ColorTokens.textColor)
                    )
                }
            }
            else -> Unit
        }
    }

    @Composable
    fun RowScope.AppBarContent() {
        // Renders nothing.
    }

    companion object {
        val CARD_INSTANCE = RewardCardContent(0)
        val APP_BAR_INSTANCE = RewardCardContent(1)
    }
}

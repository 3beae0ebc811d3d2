/*
 * Renders one of two status visuals picked by an integer: centered label-style text or a call
 * icon, both in the status color. The companion keeps one instance per variant, so rendering needs
 * no new object.
 */
package app.ui.components2

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.typography.FontStyles
import app.typography.ColorTokens
import com.app.tgtg.R

class StatusContent(private val variant: Int) {
    @Composable
    fun renderContent() {
        // Only 0 selects the text; every other value, negatives included, shows the icon.
        when (variant) {
            0 -> {
                Text(
                    text = androidx.compose.ui.res.stringResource(R.string.ui_str_00a6),
                    style = app.typography.FontStyles.labelFontStyle.copy(
                        color = ColorTokens.statusColor,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
            else -> {
                // With a null content description, accessibility services treat the icon as
                // decorative.
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.ic_call_50dp),
                    contentDescription = null,
                    tint = ColorTokens.statusColor,
                )
            }
        }
    }

    companion object {
        // Shared instances for the two variants.
        val errorContentLambda = StatusContent(variant = 0)
        val iconContentLambda = StatusContent(variant = 1)
    }
}

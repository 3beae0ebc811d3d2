/*
 * Draws one tinted icon whose drawable is picked by kind; the companion holds three shared
 * instances, for kinds 0, 1 and 2.
 */
package app.commands

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.typography.ColorTokens

/**
 * Vector-icon composable for the special-reward card.
 *
 * The icon that is drawn depends on [kind].
 */
class RewardIconContent(private val kind: Int) {

    @Composable
    fun renderIcon() {
        // Only kind 1 gets the second drawable; kind 0 and every other value, including
        // THIRD_INSTANCE's 2, draw the same first drawable.
        when (kind) {
            0 -> Icon(
                painter = painterResource(2131231623),
                contentDescription = null,
                tint = ColorTokens.iconColor
            )
            1 -> Icon(
                painter = painterResource(2131231649),
                contentDescription = null,
                tint = ColorTokens.iconColor
            )
            else -> Icon(
                painter = painterResource(2131231623),
                contentDescription = null,
                tint = ColorTokens.iconColor
            )
        }
    }

    companion object {
        val DEFAULT_INSTANCE = RewardIconContent(0)
        val ALT_INSTANCE = RewardIconContent(1)
        val THIRD_INSTANCE = RewardIconContent(2)
    }
}

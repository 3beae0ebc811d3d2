/*
 * Holds one callback and an integer selector so that a single call site can show one of thirteen
 * composables. Whichever composable kind selects receives the same callback.
 */
package app.flashsale

import androidx.compose.runtime.Composable
import app.cards.CardContentAction
import app.cards.CardContentBanner
import app.cards.CardContentBody
import app.cards.CardContentFooter
import app.cards.CardContentHeader
import app.cards.CardContentLink
import app.coroutines.CoroutineLauncherContent
import app.pricing.PriceFormatterContent
import app.transitions.ActivityTransitionButton
import app.transitions.ActivityTransitionContent
import app.ui.order.AddVoucherButton
import app.ui.order.TextIconButton
import app.ui.order.TextIconButtonWithIcon

class ContentSlot(
    val content: () -> Unit,
    val kind: Int
) {
    // Renders the composable selected by kind, handing it the callback.
    @Composable
    fun render() {
        // Kinds 0 to 11 each map to their own composable. Any other value, such as 12 or -1, falls
        // through to AddVoucherButton, so an out-of-range kind still renders something.
        when (kind) {
            0 -> PriceFormatterContent(content)
            1 -> ActivityTransitionContent(content)
            2 -> ActivityTransitionButton(content)
            3 -> TextIconButton(content)
            4 -> TextIconButtonWithIcon(content)
            5 -> CoroutineLauncherContent(content)
            6 -> CardContentHeader(content)
            7 -> CardContentBody(content)
            8 -> CardContentFooter(content)
            9 -> CardContentAction(content)
            10 -> CardContentLink(content)
            11 -> CardContentBanner(content)
            else -> AddVoucherButton(content)
        }
    }
}

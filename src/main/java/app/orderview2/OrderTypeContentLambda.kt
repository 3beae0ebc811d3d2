/*
 * Renders order type content by passing the captured values to CardContent.orderTypeContent, from
 * invoke through content. Both functions branch on mode, but every branch makes the same call, and
 * the flags argument is ignored. The changed value gets its lowest bit set before
 * updateChangedFlags (4 becomes 5), while changed1 is passed unchanged.
 */
package app.orderview2

import app.badge.ui.CardContent
import app.itemview.AdapterItem
import app.ui.core.ComposeRecompose
import app.ui.modifier.ViewModifier
import com.app.tgtg.model.remote.order.OrderType

class OrderTypeContentLambda(
    val orderId: Long?,
    val orderType: OrderType?,
    val isHighlighted: Boolean?,
    val onClick: () -> Unit,
    val modifier: ViewModifier?,
    val changed: Int,
    val changed1: Int,
    val mode: Int,
) : (AdapterItem, Int) -> Unit {

    // Every mode renders the same content.
    fun content(composer: AdapterItem, flags: Int) {
        when (mode) {
            0 -> {
                val changed = ComposeRecompose.updateChangedFlags(this.changed or 1)
                CardContent.orderTypeContent(orderId, orderType, isHighlighted, onClick, modifier, composer, changed, changed1)
            }

            else -> {
                val changed = ComposeRecompose.updateChangedFlags(this.changed or 1)
                CardContent.orderTypeContent(orderId, orderType, isHighlighted, onClick, modifier, composer, changed, changed1)
            }
        }
    }

    override fun invoke(composer: AdapterItem, flags: Int) {
        when (mode) {
            0 -> content(composer, flags)
            else -> content(composer, flags)
        }
    }
}

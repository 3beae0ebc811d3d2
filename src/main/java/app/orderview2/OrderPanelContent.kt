/*
 * Composable lambda that shows an order with a click callback. Kinds 0 and 1 render
 * OrderStatusMessage and any other kind renders OrderActionButton, each with the stored changed
 * flags plus the lowest bit.
 */
package app.orderview2

import com.app.tgtg.model.remote.order.Order
import components.OrderActionButton
import ordercomponents.OrderStatusMessage
import app.ui.ComposeHelpers
import runtime.Composer

class OrderPanelContent(
    private val order: Order,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            0 -> OrderStatusMessage(order, onClick, composer, ComposeHelpers.updateChangedFlags(changed or 1))
            1 -> OrderStatusMessage(order, onClick, composer, ComposeHelpers.updateChangedFlags(changed or 1))
            else -> OrderActionButton(order, onClick, composer, ComposeHelpers.updateChangedFlags(changed or 1))
        }
    }
}

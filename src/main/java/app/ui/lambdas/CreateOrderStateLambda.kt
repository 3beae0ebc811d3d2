/*
 * Renders the result of creating an order by passing the order state, the dismiss callback, the
 * composer and an adjusted repaint value to OrderStatusScreen.RenderOrderStatus.
 */
package app.ui.lambdas

import T.Composer
import T.t_2
import com.app.tgtg.model.remote.order.response.CreateOrderResponse

class CreateOrderStateLambda(
    private val createOrderState: CreateOrderResponse.CreateOrderState,
    private val onDismiss: () -> Unit,
    private val repaint: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        val r = t_2.o0(repaint or 1)
        OrderStatusScreen.RenderOrderStatus(createOrderState, onDismiss, composer, r)
    }
}

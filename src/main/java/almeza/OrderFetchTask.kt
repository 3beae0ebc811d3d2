package almeza

import app.ui.order.OrderViewModel
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads [order] again through [viewModel]; the continuation argument is unused. */
class OrderFetchTask(
    private val viewModel: OrderViewModel,
    private val order: Order,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadOrder(order.orderId)
    }
}

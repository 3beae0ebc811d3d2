package app.home

import com.app.tgtg.model.remote.brief.BriefOrder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** After a popup about a changed order, loads that order again from the server. */
class OrderChangeJob(private val viewModel: HomeViewModel, private val order: BriefOrder) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: HomeViewModel, order: BriefOrder, completion: Continuation<*>?) : this(viewModel, order)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.orderRepository.refreshOrderState(order.orderId)
    }
}

/** After a popup about several changed orders, loads the active orders again. */
class OrdersChangeJob(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: HomeViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.orderRepository.refreshOrders()
    }
}

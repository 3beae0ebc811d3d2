package surprisebag

import app.actions.SurpriseBagOrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Creates (or enables again) the invitation that shares the shown order with a friend, then
 * reloads the order; the continuation argument is unused.
 */
class InvitationCoroutine(
    private val viewModel: SurpriseBagOrderViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val orderId = viewModel.orderId ?: return
        viewModel.orderRepository.apiService.createOrEnableInvitation(orderId)
            .onSuccess { viewModel.loadOrder() }
            .onFailure { viewModel.errorFlow.value = it }
    }
}

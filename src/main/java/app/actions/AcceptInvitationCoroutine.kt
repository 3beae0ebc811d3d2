/*
 * Accepts an invitation from a coroutine, using the view model's loading flag around the
 * repository call. On success it stores the returned order's id through both DAOs and signals
 * completion.
 */
package app.actions

import kotlinx.coroutines.CoroutineScope

class AcceptInvitationCoroutine(
    private val viewModel: SurpriseBagOrderViewModel,
    private val invitationId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.emit(true)
        val result = viewModel.repository.acceptInvitation(invitationId)
        // A failed result yields null here, which only clears the loading flag and emits no error
        // or completion.
        val order = result.getOrNull()

        if (order != null) {
            viewModel.briefOrderDao.saveOrder(order.id)
            viewModel.orderDao.saveOrderId(order.id)
            viewModel.isLoading.emit(false)
            // Emitted only after both saves and the loading reset, so anything reacting to
            // completion sees the stored ids.
            viewModel.invitationCompleted.emit(true)
        } else {
            viewModel.isLoading.emit(false)
        }
    }
}

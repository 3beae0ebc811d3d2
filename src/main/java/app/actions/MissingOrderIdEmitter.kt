/*
 * Coroutine body that reports a missing order id by emitting an exception on the view model's
 * error flow.
 */
package app.actions

import kotlinx.coroutines.CoroutineScope

class MissingOrderIdEmitter(private val viewModel: SurpriseBagOrderViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.errorFlow.emit(Exception("OrderId is null"))
    }
}

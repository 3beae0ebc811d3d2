/*
 * Coroutine body that runs EnabledStateUpdater with the given flag on the view model's dispatcher
 * and returns whatever that call returns.
 */
package app.actions

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope

class CollectFlowCoroutine(private val viewModel: SurpriseBagOrderViewModel, private val enabled: Boolean) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val flow = viewModel.dispatcher
        return CoroutineLauncher.withContext(flow, EnabledStateUpdater(enabled))
    }
}

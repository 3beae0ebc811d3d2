package app.contactus

import kotlinx.coroutines.CoroutineScope
import support.SupportViewModel
import kotlin.coroutines.Continuation

/**
 * Confirms the support request [supportRequestId] once it has been created; the view model
 * reports the outcome. The continuation argument is unused.
 */
class SupportRequestTask(
    private val viewModel: SupportViewModel,
    private val supportRequestId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.confirm(supportRequestId)
    }
}

package app.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Asks for the order to be loaded again by setting [refreshRequest]; the continuation argument is
 * unused.
 */
class RefreshOrderTask(
    private val refreshRequest: MutableState<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        refreshRequest.value = true
    }
}

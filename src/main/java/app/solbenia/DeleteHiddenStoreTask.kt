/*
 * Removes one store from the hidden stores through the view model's repository, then refreshes the
 * view model; the task class wraps this so it can run as a coroutine block.
 */
package app.solbenia

import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import E6.SolbeNiaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * owner.refresh runs after removeHiddenStore returns, whatever it returns; an exception from that
 * call skips the refresh.
 */
suspend fun deleteHiddenStore(owner: SolbeNiaViewModel, item: BasicItem) {
    val repository = owner.repository
    val request = RemoveHiddenStoreRequest(item.store.storeId)
    repository.removeHiddenStore(request)
    owner.refresh()
}

/**
 * Runs [deleteHiddenStore] for one store in a coroutine; the continuation argument is unused.
 */
class DeleteHiddenStoreTask(
    private val owner: SolbeNiaViewModel,
    private val item: BasicItem,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = deleteHiddenStore(owner, item)
}

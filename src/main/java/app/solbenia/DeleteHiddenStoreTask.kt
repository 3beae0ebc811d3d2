package app.solbenia

import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.item.response.BasicItem

suspend fun deleteHiddenStore(owner: SolbeNiaViewModel, item: BasicItem) {
    val repository = owner.repository
    val request = RemoveHiddenStoreRequest(item.store.storeId)
    // If removal throws, refresh is skipped and the list stays as it was.
    repository.removeHiddenStore(request)
    // Reloads so the list reflects the store's removal.
    owner.refresh()
}

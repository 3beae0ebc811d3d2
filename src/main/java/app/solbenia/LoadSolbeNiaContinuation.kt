/*
 * Fetches the hidden-only item list through the view model's repository and publishes the items to
 * the hiddenItems live data; a failed result leaves the previous value untouched.
 */
package app.solbenia

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.ListItemResponse

suspend fun loadSolbeNia(owner: SolbeNiaViewModel) {
    val repository = owner.repository
    val request = ListItemRequest.Builder()
        .setLocation(LatLngInfo(0.0, 0.0))
        .setHiddenOnly(true)
        .build()
    val result = repository.fetchListItems(request)
    if (result.isSuccess) {
        val response = result.getOrThrow() as ListItemResponse
        owner.hiddenItems.value.setValue(response.items)
    }
}

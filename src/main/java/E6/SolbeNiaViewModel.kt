package E6

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.ApiService
import app.solbenia.deleteHiddenStore
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.launch
import java.util.TimeZone

/**
 * State of the hidden stores screen: the stores the user unlocked with a code, filtered by the
 * text typed in the code field, and unlocking or removing a store.
 */
class SolbeNiaViewModel(
    val repository: ApiService,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The shown stores; fromSearch tells that the list is filtered by the typed text. */
    data class HiddenStores(val items: List<BasicItem>, val fromSearch: Boolean)

    val contentLoading = MutableLiveData<Boolean?>()
    val showError = MutableLiveData<Boolean>()
    val contentData = MutableLiveData<HiddenStores?>()

    /** Emits after a store was unlocked or removed, so the caller can refresh. */
    val dataUpdated = MutableLiveData<Unit>()

    private var allItems: List<BasicItem> = emptyList()
    private var query: String = ""

    /** Loads the hidden stores of the user. */
    fun load() {
        viewModelScope.launch { refresh() }
    }

    suspend fun refresh() {
        contentLoading.setValue(true)
        val offsetMinutes = TimeZone.getDefault().rawOffset / 60_000
        repository.listItems(ListItemRequest(hiddenOnly = true), offsetMinutes.toString(), null)
            .onSuccess { response ->
                allItems = response.items
                publish(fromSearch = false)
            }.onFailure {
                showError.setValue(true)
            }
        contentLoading.setValue(false)
    }

    /** Shows only the stores whose name contains [text]; an empty text shows them all. */
    fun search(text: String) {
        query = text
        publish(fromSearch = true)
    }

    /** Unlocks the hidden store that [code] belongs to and reloads the list. */
    fun unlockStore(code: String) {
        if (code.isBlank()) return
        viewModelScope.launch {
            contentLoading.setValue(true)
            repository.unlockHiddenStore(UnlockHiddenStoreRequest(code.trim()))
                .onSuccess {
                    dataUpdated.setValue(Unit)
                    refresh()
                }.onFailure {
                    contentLoading.setValue(false)
                    showError.setValue(true)
                }
        }
    }

    /** Removes [item]'s store from the hidden stores. */
    fun remove(item: BasicItem) {
        viewModelScope.launch {
            deleteHiddenStore(this@SolbeNiaViewModel, item)
            dataUpdated.setValue(Unit)
        }
    }

    private fun publish(fromSearch: Boolean) {
        val items = if (query.isBlank()) allItems else allItems.filter {
            it.store.storeName?.contains(query.trim(), ignoreCase = true) == true
        }
        contentData.setValue(HiddenStores(items, fromSearch))
    }
}

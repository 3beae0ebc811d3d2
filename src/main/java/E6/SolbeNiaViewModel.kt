package E6

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.DiscoverRepository
import app.firstlaunch.FirstLaunchTracker
import app.navigation.NavigationRequest
import app.solbenia.InitializerSupplier
import app.solbenia.deleteHiddenStore
import app.solbenia.loadSolbeNia
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import kotlinx.coroutines.launch

/**
 * State of the hidden stores screen: the stores the user unlocked with a code, filtered by the
 * text typed in the code field, and unlocking or removing a store. Unlocking or removing a store
 * also drops the cached discover feed, so the feed shows the change when it is next shown.
 */
class SolbeNiaViewModel(
    val repository: DiscoverRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The shown stores; fromSearch tells that the list is filtered by the typed text. */
    data class HiddenStores(val items: List<BasicItem>, val fromSearch: Boolean)

    val contentLoading = MutableLiveData<Boolean?>()
    val showError = MutableLiveData<Boolean>()
    val contentData = MutableLiveData<HiddenStores?>()

    /** Emits after a store was unlocked or removed, so the caller can refresh. */
    val dataUpdated = MutableLiveData<Unit>()

    /** The screen's mode: 0 browsing (rows open their store), 1 editing (rows can be removed), 2 no stores. */
    @Suppress("UNCHECKED_CAST")
    val viewMode: Lazy<MutableLiveData<Int>> = lazy { InitializerSupplier.MUTABLE_LIVE_DATA_FACTORY() as MutableLiveData<Int> }

    /** The hidden stores as the last load found them (loadSolbeNia). */
    @Suppress("UNCHECKED_CAST")
    val hiddenItems: Lazy<MutableLiveData<List<BasicItem>>> = lazy { InitializerSupplier.LIVE_DATA_FACTORY() as MutableLiveData<List<BasicItem>> }

    /** A store to open, delivered once to the screen. */
    @Suppress("UNCHECKED_CAST")
    val navigationEvent = InitializerSupplier.VIEW_MODEL_FACTORY() as FirstLaunchTracker<NavigationRequest>

    /** Switches between browsing and editing; without stores there is nothing to edit. */
    fun toggleEditMode() {
        val mode = viewMode.value.value ?: 0
        if (mode != 2) viewMode.value.setValue(if (mode == 0) 1 else 0)
    }

    private var allItems: List<BasicItem> = emptyList()
    private var query: String = ""

    /** Loads the hidden stores of the user. */
    fun load() {
        viewModelScope.launch { refresh() }
    }

    /**
     * Loads the hidden stores (loadSolbeNia, which sets [hiddenItems] when the load succeeds). A
     * change of the set of stores after the first load (a store unlocked or removed) drops the
     * cached discover feed and tells the caller.
     */
    suspend fun refresh() {
        contentLoading.setValue(true)
        val before = hiddenItems.value.value
        loadSolbeNia(this)
        val loaded = hiddenItems.value.value
        if (loaded == null || loaded === before) {
            showError.setValue(true)
        } else {
            if (before != null && before.map { it.store.storeId }.toSet() != loaded.map { it.store.storeId }.toSet()) {
                repository.lastFetchTime = 0L
                dataUpdated.setValue(Unit)
            }
            allItems = loaded
            publish(fromSearch = false)
        }
        contentLoading.setValue(false)
    }

    /** Shows only the stores whose name contains [text]; an empty text shows them all. */
    fun search(text: String) {
        query = text
        publish(fromSearch = true)
    }

    /**
     * Unlocks the hidden store that [code] belongs to and reloads the list, showing every unlocked
     * store (the code typed is no store name to filter by). A refused code shows the error state.
     */
    fun unlockStore(code: String) {
        if (code.isBlank()) {
            showError.setValue(true)
            return
        }
        viewModelScope.launch {
            contentLoading.setValue(true)
            repository.unlockHiddenStore(UnlockHiddenStoreRequest(code.trim()))
                .onSuccess {
                    repository.lastFetchTime = 0L
                    query = ""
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
            repository.lastFetchTime = 0L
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

/*
 * Loads the charity item whose id is stored in saved state under "charity_item_id" and exposes it,
 * with loading and error flags, as StateFlows. Loading starts in init on viewModelScope, with the
 * repository call run on Dispatchers.IO. A success saves and publishes the item and calls
 * onItemLoaded; a failure sets hasError only when currentItem() returns null. onHandOver starts a
 * refresh through RefreshCharityItem.
 */
package app.ui.components

import android.content.Context
import kotlinx.coroutines.Dispatchers
import app.data.repository.DiscoverRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.CharityItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ImpressionHelper
import app.data.repository.EventRepository
import app.tracking.EventTrackingManager
import app.itemview.BaseItemViewModel
import java.util.concurrent.CancellationException

class CharityItemViewModel(
    val itemRepository: DiscoverRepository,
    eventTrackingManager: EventTrackingManager,
    savedStateHandle: SavedStateHandle,
    eventRepository: EventRepository,
    impressionHelper: ImpressionHelper
) : BaseItemViewModel(
    eventTrackingManager = eventTrackingManager,
    savedStateHandle = savedStateHandle,
    eventRepository = eventRepository,
    impressionHelper = impressionHelper
) {

    /**
     * Stays null until a load succeeds.
     */
    private val _charityItem = MutableStateFlow<CharityItem?>(null)
    val charityItem: StateFlow<CharityItem?> = _charityItem

    /**
     * Internal so RefreshCharityItem can set it; it starts true because loading begins in init.
     */
    internal val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Null means no decision yet. It is true for a missing or empty id, or for a failed load with
     * no current item, and false for a failed load when currentItem() is not null.
     */
    private val _hasError = MutableStateFlow<Boolean?>(null)
    val hasError: StateFlow<Boolean?> = _hasError

    // todo if/else can be converted to 1 line
    init {
        // A missing or empty id marks the error at once, but the load below is still launched.
        val value = savedStateHandle.get<String>("charity_item_id")
        if (value == null) {
            _hasError.value = true
        } else {
            if (value.isEmpty()) {
                _hasError.value = true
            }
        }
        _isLoading.value = true
        viewModelScope.launch {
            try {
                // With a null id the coroutine returns here and isLoading stays true. An empty id
                // is still sent to the repository.
                val itemId =
                    savedStateHandle.get<String>("charity_item_id") ?: return@launch
                val result = withContext(Dispatchers.IO) {
                    itemRepository.getCharityItem(itemId)
                }
                result.onSuccess { item ->
                    _isLoading.value = false
                    // Loading is cleared before the item is saved and published. hasSuggestion is set
                    // before onItemLoaded runs.
                    itemRepository.saveItem(item)
                    _charityItem.value = item
                    hasSuggestion = true
                    onItemLoaded(item, itemOrigin())
                }
                // A failed Result that carries a cancellation is rethrown, so the coroutine stops
                // instead of reporting an error.
                result.exceptionOrNull()?.let { error ->
                    if (error is CancellationException) {
                        _isLoading.value = false
                        throw error
                    }
                    _isLoading.value = false
                    _hasError.value = currentItem() == null
                }
            } catch (e: CancellationException) {
                _isLoading.value = false
                throw e
            } catch (t: Throwable) {
                _isLoading.value = false
                _hasError.value = currentItem() == null
            }
        }
    }

    /** Hands [item] over to the next charity; [onSuccess] runs once it is handed over. */
    fun onHandOver(item: CharityItem, context: Context, onSuccess: () -> Unit) {
        // The refresh runs on viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch { RefreshCharityItem(this@CharityItemViewModel, onSuccess).invoke() }
    }
}

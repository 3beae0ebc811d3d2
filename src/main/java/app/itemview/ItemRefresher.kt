/*
 * Reloads the item on the details screen. It fetches the item on the IO dispatcher using the
 * current location, saves it to the repository and publishes it, then branches on availability. An
 * available item ends loading, while an unavailable one starts a separate coroutine that loads
 * sold-out recommendations. Failures clear loading and set either a disabled flag or an error
 * flag. Cancellation is rethrown so coroutine cancellation still propagates.
 */
package app.itemview

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.errors.ApiException2 as ApiException
import app.scroll.isItemAvailable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.DateFormatter

class ItemRefresher(private val viewModel: ItemDetailsViewModel) {
    suspend fun refresh() {
        try {
            // Without an item id the refresh returns at once and leaves the loading state
            // untouched.
            val itemId = viewModel.getItemId() ?: return
            val location = viewModel.locationManager.currentLocation()
            val repository = viewModel.itemRepository
            val result = withContext(Dispatchers.IO) {
                ItemRequestFetcher(repository, itemId, location).fetch()
            }
            result.onSuccess { item ->
                repository.saveItem(item)
                viewModel.mutableItem.value = item
                // Runs only when purchase end lies between now and one hour ahead; for example, 30
                // minutes away gives 1,800,000 ms, which passes both checks.
                if (DateFormatter.millisUntil(item.getPurchaseEnd()) < 3_600_000L && DateFormatter.millisUntil(item.getPurchaseEnd()) > 0L) {
                    viewModel.isReservationBlocked = false
                    viewModel.flag = true
                }
                viewModel.hasSuggestion = true
                viewModel.mutableDownloadStarted.value = true
                if (isItemAvailable(viewModel.item.value!!)) {
                    viewModel.mutableLoading.value = false
                    viewModel.onItemLoaded(viewModel.item.value!!, true)
                } else {
                    viewModel.viewModelScope.launch {
                        SoldOutItemsLoader(viewModel).load()
                    }
                    viewModel.onItemLoaded(viewModel.item.value!!, false)
                }
                // The displayed callback runs 500 ms later on the main thread with the freshly
                // fetched item.
                Handler(Looper.getMainLooper()).postDelayed({ viewModel.onItemDisplayed(item) }, 500L)
            }
            result.onFailure { error ->
                viewModel.mutableLoading.value = false
                // The failure branch sets loading false before rethrowing, so a cancelled refresh
                // does not leave the spinner showing.
                if (error is CancellationException) {
                    throw error
                }
                if (error is ApiException && error.code == "ENTITY_DISABLED") {
                    viewModel.mutableItemDisabled.value = true
                } else {
                    // The error flag is true only when a cached item exists.
                    viewModel.mutableError.value = viewModel.getCachedItem() != null
                }
            }
        } catch (throwable: Throwable) {
            viewModel.mutableLoading.value = false
            if (throwable is CancellationException) {
                throw throwable
            }
            viewModel.mutableError.value = viewModel.getCachedItem() != null
        }
    }
}

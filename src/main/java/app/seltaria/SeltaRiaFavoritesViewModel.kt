package app.seltaria

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.flow.MutableStateFlow
import app.data.repository.DiscoverRepository

class SeltaRiaFavoritesViewModel(
    val itemRepository: DiscoverRepository
) : ViewModel() {
    val pageSize = 50

    /**
     * Null means nothing has loaded yet, which differs from an empty list.
     */
    val itemsState = MutableStateFlow<List<BasicItem>?>(null)
    val items = itemsState

    val bucketState = MutableStateFlow<Any?>(null)
    val bucket = bucketState

    /**
     * Starts true so a loading state shows before the first fetch; FavoritesResumeJob resets it
     * once the fetch ended.
     */
    val isLoadingState = MutableStateFlow(true)
    val isLoading = isLoadingState

    val errorState = MutableStateFlow<Boolean?>(null)
    val error = errorState

    /** The bucket and items as the screen collects them. */
    val bucketFlow = bucketState
    val itemsFlow = itemsState

    /** True while the screen is resumed. */
    val resumed = MutableStateFlow(false)

    /** Takes [item] out of the favourites. */
    suspend fun removeFavoriteUseCase(item: BasicItem) {
        SetFavoritesChangedFlag(this, item)()
    }
}

/*
 * Holds the state the favorites screen observes: LiveData for the wrapped item list, loading,
 * errors, emptiness and title. It also keeps the paging counters that LoadFavoritesLambda reads
 * and updates. Its repositories are public so the favorites lambdas can call them through this
 * instance.
 */
package app.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.EventRepository
import app.data.repository.FavoritesRepository
import app.data.repository.ItemRepository
import app.data.repository.UserRepository
import app.evdebex.WidgetUpdater
import app.favorites.FavoriteItemWrapper
import app.discover.DiscoverLoadState as DiscoverInfoResponse
import app.map.LatLngEventWrapper as Event
import app.tracking.EventTrackingManager

class FavoritesViewModel(
    val itemRepository: ItemRepository,
    favoritesRepository: FavoritesRepository,
    val eventRepository: EventRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val favouriteWidgetRepository: WidgetUpdater
) : ViewModel() {

    /**
     * Lists are posted wrapped in Event, the same wrapper used for errors.
     */
    val itemsLiveData = MutableLiveData<Event<List<FavoriteItemWrapper>>>()
    /**
     * Starts as false so observers see "not loading" before any request.
     */
    val loadingLiveData = MutableLiveData<Boolean>().apply { value = false }
    val errorLiveData = MutableLiveData<Event<DiscoverInfoResponse>>()
    val emptyLiveData = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<String>()

    /**
     * In the shown code it is only read, compared with 0 and with prefetchThreshold.
     */
    var pageIndex: Int = 0
    /**
     * Used as the page size for both bucket requests.
     */
    val pageSize: Int = 50
    var hasMoreItems: Boolean = false
    val prefetchThreshold: Int = 10
    var isLoading: Boolean = false
}

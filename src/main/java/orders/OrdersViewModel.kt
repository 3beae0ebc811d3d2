package orders

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import orderdata.OrdersLoader
import androidx.lifecycle.MutableLiveData
import app.discover.DiscoverLoadState
import app.discover.DiscoverLoadStateError
import app.discover.DiscoverLoadStateRetry
import kotlinx.coroutines.flow.MutableSharedFlow
import java.net.UnknownHostException

/**
 * State of the order history screen: pages of past orders grouped by month, loaded as the user
 * scrolls.
 */
class OrdersViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val ordersLoader: OrdersLoader
) : ViewModel() {

    /** Reads the user the order list depends on (e.g. whether manufacturer items are shown). */
    inner class Config {
        fun current() = userRepository.currentUser()
    }

    val config = Config()

    /** Tracking of the order list screen. */
    val trackingSink: EventTrackingManager
        get() = eventTrackingManager

    /** True while a page request runs, so scrolling does not start a second one. */
    var isLoading = false

    /** The page to load next; null before the first page. */
    var nextPage: Int? = null
    var cursor: String? = null
    var hasMorePages = false

    /** True while the first page loads, shown as the screen's loading view. */
    val loadingState = MutableLiveData<Boolean>()

    /** Emits why a page could not be loaded. */
    val loadingFlow = MutableSharedFlow<DiscoverLoadState>(extraBufferCapacity = 1)

    /** Emits the rows of each loaded page: a month header followed by its orders. */
    val refreshFlow = MutableSharedFlow<List<Any>>(extraBufferCapacity = 1)

    /** Loads the next page of the order history and publishes its rows. */
    suspend fun loadOrderPage() {
        val page = nextPage ?: 0
        ordersLoader.loadPage(page, PAGE_SIZE)
            .onSuccess { result ->
                val months = result.monthlyOrders.orEmpty()
                val rows = months.flatMap { month -> listOf<Any>(month) + month.orders }
                hasMorePages = months.sumOf { it.orders.size } >= PAGE_SIZE
                nextPage = page + 1
                refreshFlow.emit(rows)
            }.onFailure {
                loadingFlow.emit(if (it is UnknownHostException) DiscoverLoadStateRetry() else DiscoverLoadStateError())
            }
        isLoading = false
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

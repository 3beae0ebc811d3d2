package app.home

import app.map.LatLngEventWrapper
import app.sorting.OrderComparator
import com.app.tgtg.model.remote.order.Order

/**
 * Loads orders; when flash sale orders are present, keeps only those with time left to collect, sorted,
 * and posts the result.
 */
class SeltaRiaOrderLoader(private val viewModel: HomeViewModel) {
    suspend fun load(userId: String) {
        viewModel.orderRepository.refreshOrder(userId)
        val orders: List<Order> = viewModel.orderRepository.getOrdersPastPickupEnd()
        // The flash-sale check decides only whether to filter; once one exists, every order with
        // no time left is dropped.
        val result = if (orders.filter { it.isSeltaRia }.isNotEmpty()) {
            orders.filter { it.timeLeftToCollect > 0L }
                .sortedWith(OrderComparator(8))
        } else {
            orders
        }
        // Orders are posted unfiltered and unsorted when there are no flash-sale orders.
        viewModel.purchaseStatusLiveData.postValue(LatLngEventWrapper(result))
    }
}

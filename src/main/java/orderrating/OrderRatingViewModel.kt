/*
 * Keeps each rated order's star rating by order id in a state flow that observers read and
 * rateOrder replaces.
 */
package orderrating

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The star ratings the user gave to orders, by order id. */
class OrderRatingViewModel : ViewModel() {

    private val ratingsState = MutableStateFlow<Map<String, Int>>(emptyMap())
    val ratings: StateFlow<Map<String, Int>> = ratingsState.asStateFlow()

    fun rateOrder(order: Order, rating: Int) {
        // A new map is assigned, so collectors see a change. Rating the same order again
        // overwrites its earlier rating.
        ratingsState.value = ratingsState.value + (order.orderId to rating)
    }
}

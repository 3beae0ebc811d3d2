package ratingactions

import androidx.compose.runtime.MutableState
import com.app.tgtg.model.remote.order.Order
import orderrating.OrderRatingViewModel

/** Told the number of stars picked; kind 4 shows it in the bar and records it for the order. */
class RatingAction(
    private val order: Order,
    private val ratingState: MutableState<Any?>,
    private val viewModel: OrderRatingViewModel,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        ratingState.value = rating
        viewModel.rateOrder(order, rating)
    }
}

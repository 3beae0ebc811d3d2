// Stand-in for the app's backend: the rating area. Ratings are stored per order (only an own,
// collected order, and only once), with the would-buy-again answer given after a rating.
package app.backend

import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import java.util.concurrent.ConcurrentHashMap

class BackendRating(private val server: BackendServer) {

    /** Ratings by order id. */
    val ratings = ConcurrentHashMap<String, OrderRatingItem>()

    /** Would-buy-again answers by order id. */
    val wouldBuyAgain = ConcurrentHashMap<String, Boolean>()

    private fun fail(status: Int, code: String, detail: String? = null): Nothing = throw ApiFailure(status, code, detail)

    private fun collectedOrder(email: String, orderId: String): Order {
        val order = server.orderBook.own(email, orderId) ?: fail(404, "ORDER_NOT_FOUND")
        if (order.state != OrderState.REDEEMED) fail(400, "ORDER_NOT_COLLECTED")
        return order
    }

    fun rate(email: String, orderId: String, rating: OrderRatingItem) {
        val order = collectedOrder(email, orderId)
        if (order.isRated) fail(409, "ORDER_ALREADY_RATED")
        val stars = listOfNotNull(rating.overallRating, rating.contentRating, rating.serviceRating).map { it.rating }
        if (stars.any { it !in 1..5 }) fail(400, "INVALID_RATING")
        if (ratings.putIfAbsent(orderId, rating) != null) fail(409, "ORDER_ALREADY_RATED")
        // The order itself shows it is rated from now on.
        val list = server.orders[email.trim().lowercase()] ?: return
        val index = list.indexOfFirst { it.orderId == orderId }
        if (index >= 0) list[index] = order.copy(isRated = true, overallRating = rating.overallRating.rating)
    }

    fun markWouldBuyAgain(email: String, orderId: String, answer: Boolean) {
        collectedOrder(email, orderId)
        if (!ratings.containsKey(orderId)) fail(400, "ORDER_NOT_RATED")
        wouldBuyAgain[orderId] = answer
    }
}

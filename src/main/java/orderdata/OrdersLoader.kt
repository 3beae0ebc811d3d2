package orderdata

import app.data.repository.UserRepository
import app.util.FeatureExperimentChecker
import com.app.tgtg.model.remote.item.requests.Paging
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.request.ListOrdersRequest

/**
 * Loads the order history of the signed-in user.
 */
class OrdersLoader(val userRepository: UserRepository, val experimentChecker: FeatureExperimentChecker) {

    /** Page [page] of the order history, [size] orders per page, grouped by month. */
    suspend fun loadPage(page: Int, size: Int): Result<OrderListMonthlyResult> =
        userRepository.listOrders(ListOrdersRequest(Paging(page = page, size = size)))
}

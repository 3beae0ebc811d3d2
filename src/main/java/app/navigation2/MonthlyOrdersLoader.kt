/*
 * Loads the order history into the view model as a list of MonthlyOrders. It first asks for the
 * active orders page and, when that request fails, groups past orders locally by month. It runs as
 * the coroutine body launched by MonthlyOrdersViewModel and writes its result into that view
 * model's _orders flow.
 */
package app.navigation2

import com.app.tgtg.model.remote.order.MonthlyOrders
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.OrderState
import app.util.DateFormatter
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

class MonthlyOrdersLoader : suspend (CoroutineScope) -> Unit {

    val viewModel: MonthlyOrdersViewModel

    constructor(viewModel: MonthlyOrdersViewModel) {
        this.viewModel = viewModel
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        val messageList = viewModel.orderRepository.getActiveOrdersPage(null, null)
        val success = messageList.isSuccess
        // A Result is either a success or a failure, so exactly one of the two branches below
        // writes _orders; a null monthlyOrders becomes an empty list.
        if (success) {
            val monthlyList = messageList.getOrThrow() as OrderListMonthlyResult
            val monthly = monthlyList.monthlyOrders.orEmpty()
            viewModel._orders.value = monthly
        }
        val error = messageList.exceptionOrNull()
        if (error != null) {
            // Fall back to grouping the past orders locally by "year,month" of purchase
            val orders = viewModel.orderRepository.getOrdersPastPickupEnd()
            // LinkedHashMap keeps keys in the order they first appear, so months come out in the
            // order of the repository list.
            val grouped = LinkedHashMap<String, MutableList<Order>>()
            for (item in orders) {
                val order = item as Order
                val time = order.timeOfPurchase
                val millis = DateFormatter.toMillis(time)
                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(millis)
                // Calendar field 1 is YEAR and field 2 is MONTH, which counts from 0, so adding 1
                // maps January to 1; the calendar uses the default time zone.
                val year = calendar.get(1)
                val month = calendar.get(2) + 1
                val key = "$year,$month"
                grouped.getOrPut(key) { mutableListOf() }.add(order)
            }
            val monthly = mutableListOf<MonthlyOrders>()
            for (entry in grouped.entries) {
                val key = entry.key
                val items = entry.value
                val parts = key.split(
                    ","
                )
                val year = Integer.valueOf(parts.get(0))
                val month = Integer.valueOf(parts.get(1))
                // Counts only ACTIVE, REDEEMED and UNREDEEMED orders, while items keeps all of
                // them; for example, one active order, one redeemed order and one order in another
                // state give count 2 with three orders listed.
                var count = 0
                for (order in items) {
                    val state = order.state
                    if (state == OrderState.ACTIVE || state == OrderState.REDEEMED || state == OrderState.UNREDEEMED) {
                        count = count + 1
                    }
                }
                monthly.add(
                    MonthlyOrders(
                        year,
                        month,
                        Integer.valueOf(count),
                        items
                    )
                )
            }
            viewModel._orders.value = monthly
        }
    }
}

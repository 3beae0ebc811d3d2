package app.sorting

import com.app.tgtg.model.remote.order.Order

/**
 * Orders orders for display; kind 8 puts the order with the least time left to collect first.
 */
class OrderComparator(private val kind: Int) : Comparator<Order> {
    override fun compare(first: Order, second: Order): Int =
        first.timeLeftToCollect.compareTo(second.timeLeftToCollect)
}

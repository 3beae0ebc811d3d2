package tasks

import orders.OrderListAdapter

/**
 * Posted work on the order list's adapter; kind 14 adds the loading row for the next page.
 */
class AdapterRunnable(private val adapter: OrderListAdapter, private val kind: Int) : Runnable {

    override fun run() {
        adapter.showLoadingIndicator()
    }
}

package tasks

import app.list.PagingFavoritesAdapter
import orders.OrderListAdapter

/**
 * Posted work on a list's adapter; kind 14 adds the loading row for the next page (order list and
 * favourites list).
 */
class AdapterRunnable(private val adapter: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (adapter) {
            is OrderListAdapter -> adapter.showLoadingIndicator()
            is PagingFavoritesAdapter -> adapter.showLoadingIndicator()
        }
    }
}

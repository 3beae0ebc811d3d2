/*
 * Suspends while collecting the view model's event flow, handing each event to an
 * OrderEventCollector with variant 0.
 */
package almeza

import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity

class OrderStateCollector(private val activity: AlmeZaActivity) {
    suspend fun collectOrderState() {
        activity.viewModel.events.collect(OrderEventCollector(activity, 0))
    }

}

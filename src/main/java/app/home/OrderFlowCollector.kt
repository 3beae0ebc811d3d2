/*
 * Runs a new OrderCheckAction for each order list from the view model; collectLatest cancels an
 * unfinished check when a newer list arrives.
 */
package app.home

import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class OrderFlowCollector(private val activity: MainActivity) {
    suspend fun invoke(scope: CoroutineScope) {

        activity.viewModel.orderStateFlow.collectLatest {

            OrderCheckAction(activity).invoke(it)
        }
    }
}

/*
 * Forwards every order count emitted by the view model to an EventCollector built with the
 * activity and 5.
 */
package app.home

import app.view.EventCollector as ActivityFlowCollector
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.CoroutineScope

class ResultFlowCollector(val activity: MainActivity) {
    suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.orderCountFlow.collect(ActivityFlowCollector(activity, 5))
    }
}

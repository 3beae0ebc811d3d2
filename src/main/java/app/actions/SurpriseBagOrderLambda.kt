/*
 * Dispatches a UI action by branch number: order actions, tracking, back handling, launching reset
 * or loading-clear coroutines in the view model scope, and finishing the activity for any value
 * outside 0 to 6.
 */
package app.actions

import app.tracking.TrackingEvent
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.launch

class SurpriseBagOrderLambda(private val branch: Int, private val activity: SurpriseBagOrderActivity) : () -> Any {
    override fun invoke(): Any {
        when (branch) {
            // Branches 0 and 2 run the same order action.
            0 -> SurpriseBagOrderActivity.handleOrderAction(activity)
            1 -> activity.viewModel.trackEvent(TrackingEvent.TEMP_BUTTON_ASK_A_FRIEND, null)
            2 -> SurpriseBagOrderActivity.handleOrderAction(activity)
            3 -> activity.onBackPressedDispatcher.e()
            4 -> activity.viewModel.viewModelScope.launch { ResetFlagCoroutine(activity.viewModel)() }
            5 -> activity.viewModel.viewModelScope.launch { ClearLoadingCoroutine(activity.viewModel)() }
            6 -> return la.b_2.h(activity)
            else -> activity.finish()
        }
        // Every branch except 6 returns Unit; branch 6 returns whatever its call yields.
        return Unit
    }
}

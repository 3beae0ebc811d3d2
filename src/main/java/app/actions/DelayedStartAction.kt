package app.actions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedStartAction(
    private val state: MutableState<Boolean>,
    private val activity: SurpriseBagOrderActivity,
) {
    suspend fun run() {
        // The flag stays set for four seconds, then the follow-up starts 1.5 seconds after it
        // clears, 5.5 seconds in total.
        delay(4000L)
        state.value = false
        delay(1500L)
        // After the flag is cleared, the view model continues in its own scope.
        val viewModel = activity.viewModel
        // Launching in viewModelScope keeps the follow-up running when the caller's scope is
        // cancelled.
        viewModel.viewModelScope.launch { DelayedFollowUpJob(viewModel).run() }
    }
}

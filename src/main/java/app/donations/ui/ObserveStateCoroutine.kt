package app.donations.ui

import com.app.tgtg.activities.donations.DonationActivity
import kotlinx.coroutines.flow.collectLatest
import scroll.setMargins

// Collects the activity's state flow and applies its margins to the back button container, the title and the positive button
suspend fun observeState(activity: DonationActivity) {
    val stateFlow = activity.stateFlow
    // collectLatest cancels the work for an older state when a new one arrives, so only the latest
    // margins are applied.
    stateFlow.collectLatest { state ->
        activity.binding.ibBackContainer.setMargins(top = state.topMargin)
        activity.binding.titleEnd.setMargins(top = state.topMargin)
        // Sets the bottom margin from the state, so each new state replaces the previous margin.
        activity.binding.btnPositive.setMargins(bottom = state.bottomMargin)
    }
}

package app.donations.ui

import com.app.tgtg.activities.donations.DonationActivity
import kotlinx.coroutines.flow.collectLatest
import app.scroll.addBottomMargin
import scroll.setMargins

// Collects the activity's state flow and applies its margins to the back button container, the title and the positive button
suspend fun observeState(activity: DonationActivity) {
    val stateFlow = activity.stateFlow
    // collectLatest cancels the work for an older state when a new one arrives, so only the latest
    // margins are applied.
    stateFlow.collectLatest { state ->
        activity.binding.ibBackContainer.setMargins(top = state.topMargin)
        activity.binding.titleEnd.setMargins(top = state.topMargin)
        // Adds to the current bottom margin rather than replacing it, so each new state grows the
        // margin further.
        activity.binding.btnPositive.addBottomMargin(state.bottomMargin)
    }
}

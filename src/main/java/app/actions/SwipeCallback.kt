package app.actions

import app.order.collect.SwipeListener
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity

/** Logs the swipe event and clears the activity's swipe flag. */
internal class SwipeCallback(
  private val activity: SurpriseBagOrderActivity
) : SwipeListener {
  override fun onSwipe() {
    // The event is logged before the flag is cleared.
    activity.viewModel.logEvent("Swipe")
    activity.isSwiping = false
  }
}

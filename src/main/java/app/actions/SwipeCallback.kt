package app.actions

import app.order.collect.SwipeListener
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity

/** Redeems the order by the swipe and clears the activity's swipe flag. */
class SwipeCallback(
  val activity: SurpriseBagOrderActivity
) : SwipeListener {
  override fun onRedeem() {
    // The redeem starts before the flag is cleared.
    activity.viewModel.redeem("Swipe")
    activity.isSwiping = false
  }
}

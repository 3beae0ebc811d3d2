/*
 * Handles a month card's arrow click by scrolling the activity's list one card and selecting that
 * month. The card position is fixed when the listener is built, and the adapter's callback is cast
 * to TelvaRexActivity.
 */
package app.telvarex

import android.view.View
import com.app.tgtg.activities.tabprofile.impact.telvarex.TelvaRexActivity

internal class MonthNavigationListener(
    private val adapter: TelvaRexAdapter,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position = position
        // kind 0 steps back one month, any other value steps forward
        when (kind) {
            0 -> {
                val activity = adapter.callback as TelvaRexActivity
                // No earlier month exists at position 0, so the back step does nothing there.
                if (position > 0) {
                    val newPos = position - 1
                    if (activity.adapter.items.size > newPos) {
                        activity.binding.thirdView.smoothScrollToPosition(newPos)
                        activity.selectMonth(newPos)
                    }
                }
            }
            else -> {
                val activity = adapter.callback as TelvaRexActivity
                val newPos = position + 1
                // Stops at the last card: with 3 items, position 2 gives newPos 3, and 3 > 3 is
                // false, so nothing happens.
                if (activity.adapter.items.size > newPos) {
                    activity.binding.thirdView.smoothScrollToPosition(newPos)
                    activity.selectMonth(newPos)
                }
            }
        }
    }
}

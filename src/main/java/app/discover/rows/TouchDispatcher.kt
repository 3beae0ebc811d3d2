package app.discover.rows

import android.view.MotionEvent
import android.view.View
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.BrazeXamarinFormsFeedFragment
import app.textfield.TapTracker

internal class TouchDispatcher(public val target: Any, public val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Kind picks the target type: 0 carousel, 1 and 2 feed fragments, anything else a tap
        // tracker. A mismatched target throws ClassCastException.
        when (kind) {
            0 -> {
                val trRecyclerView = target as CarouselBucketView
               // A null pointer from the detector is treated as an unhandled touch.
               return try {
                    trRecyclerView.mDetector.onTouchEvent(event)
                } catch (e: NullPointerException) {
                    false
                }
            }
            1 -> {
                val brazeFeedFragment = target as BrazeFeedFragment
                return BrazeFeedFragment.v(brazeFeedFragment, view, event)
            }
            2 -> {
                val context = target as BrazeXamarinFormsFeedFragment
                return BrazeXamarinFormsFeedFragment.b(context, view, event)
            }
            else -> {
                val tracker = target as TapTracker
                val action = event.action
                when (action) {
                    // Action 1 is ACTION_UP; other actions are not tracked.
                    1->{
                        // A previous tap outside the last 300 ms no longer counts as pending
                        val elapsed: Long = System.currentTimeMillis() - tracker.lastTapTime
                        // A negative gap covers a clock set backwards.
                        if (elapsed < 0L || elapsed > 300L){
                            tracker.tapPending = false
                        }
                        tracker.handleTap()
                        tracker.tapPending = true
                        tracker.lastTapTime = System.currentTimeMillis()
                    }
                    else -> {

                    }
                }
                // Always false, so the touch still reaches the view's own handling.
                return false
            }
        }
    }
}

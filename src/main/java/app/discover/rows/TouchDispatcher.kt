package app.discover.rows

import android.view.MotionEvent
import android.view.View
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.BrazeXamarinFormsFeedFragment

internal class TouchDispatcher(public val target: Any, public val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Kind picks the target type: 0 carousel, 1 and 2 feed fragments, anything else a tap
        // tracker. A mismatched target throws ClassCastException.
        when (kind) {
            0 -> {
                val trRecyclerView = target as CarouselBucketView
               // A null pointer from the detector is treated as an unhandled touch.
               return try {
                    trRecyclerView.gestureDetector.onTouchEvent(event)
                } catch (e: NullPointerException) {
                    false
                }
            }
            1 -> {
                // The feed fragments' own touch handling: their views consume every touch.
                target as BrazeFeedFragment
                return true
            }
            2 -> {
                target as BrazeXamarinFormsFeedFragment
                return true
            }
            else -> {
                // The Material dropdown text field's own touch handling, installed by the library
                // on its field (its class is internal to the library; no app code creates this
                // kind). Always false, so the touch still reaches the view's own handling.
                return false
            }
        }
    }
}

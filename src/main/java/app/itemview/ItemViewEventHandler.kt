/*
 * A two-argument callback whose behaviour is chosen by kind. Kind 0 forwards a tracking event and
 * its parameter map to the activity's view model. Any other kind handles a motion layout
 * transition: on reaching the end state it either collapses the header, when reservation is
 * blocked, or raises the content elevation to 10, and it always makes the title fully visible.
 */
package app.itemview

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.tracking.EventParam
import app.tracking.TrackingEvent

class ItemViewEventHandler(private val activity: ItemViewActivity, private val kind: Int) : Function2<Any, Any, Unit> {
    override operator fun invoke(param: Any, param2: Any) {
        when (kind) {
            0 -> {
                val event = param as TrackingEvent
                @Suppress("UNCHECKED_CAST")
                val data = param2 as Map<EventParam, Any>

                activity.viewModel
                    .trackEvent(event, data)
            }
            else -> {
            val motionLayout = param as MotionLayout
            val currentId = (param2 as Number).toInt()
            if (currentId == R.id.end) {
                if (activity.viewModel.isReservationBlocked) {
                    ItemViewActivity.updateCollapsedHeader(activity, true)
                } else {
                    activity.binding.contentLayout.elevation = 10f
                }
                activity.binding.titleView.alpha = 1f
            }
        }
        }
    }
}

package app.info

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/**
 * The transition listener of a manufacturer item's details screen: as its header collapses or opens,
 * the FAQ rows of [item] move, so they are checked again for the FAQ tracking
 * ([ManufacturerItemDetailsActivity.loadItems]). The tracker takes it off once every row was seen.
 */
class ProductFragment(
    private val activity: ManufacturerItemDetailsActivity,
    private val item: ManufacturerItem,
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) = Unit

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        activity.loadItems(item.information.manufacturerInformation?.faqList)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
}

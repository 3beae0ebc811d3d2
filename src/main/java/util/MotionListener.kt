package util

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Follows the item screen's header motion: when it settles, [onHeaderChanged] learns whether the
 * header is collapsed (at the end state) and [onBottomBarChanged] whether the bottom bar shows.
 */
class MotionListener(
    private val onHeaderChanged: (Boolean) -> Unit,
    private val onBottomBarChanged: (Boolean) -> Unit,
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        val collapsed = currentId == motionLayout.endState
        onHeaderChanged(collapsed)
        onBottomBarChanged(!collapsed)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
}

/*
 * Mode 1 returns a new ItemViewActionHandler without running it, mode 0 closes the screen, and any
 * other mode calls handleBack(false); those other modes return Unit.
 */
package app.itemview

import app.action.ItemViewActionHandler
import app.util.HomeNavigator
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Actions of ItemViewActivity selected by [mode]; mode 0 closes the screen.
 */
class ItemViewCloseAction(private val activity: ItemViewActivity, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        if (mode == 1) {
            return ItemViewActionHandler(activity, 3)
        }
        if (mode == 0) {
            // As task root there is no activity beneath it, so home opens without the splash
            // instead of finishing.
            if (activity.isTaskRoot) {
                val navigator = HomeNavigator(activity)
                navigator.showSplash = false
                navigator.open()
            } else {
                activity.finish()
            }
        } else {
            activity.handleBack(false)
        }
        return Unit
    }
}

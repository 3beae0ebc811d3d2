/*
 * Runs a one-time bottom-sheet resize after the charity order header has been laid out, so the
 * header heights it reads are the measured ones. Mode 0 grows the peek height by the height of the
 * expanded content and then posts a delayed dispatch. Any other mode sizes the sheet to the top
 * and bottom content, stores the top height in lastKnownState for a later mode 0 pass, and fades
 * the image in.
 */
package app.order.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.dialogs.DispatchRunnable
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity

class CharityLayoutListener(
    private val view: LinearLayout,
    private val activity: CharityOrderActivity,
    private val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                // The listener removes itself first, so each registration fires only once, even
                // though the animation below causes further layout passes.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val behavior = activity.bottomsheetBehavior
                val startHeight = behavior.peekHeight
                val endHeight = activity.lastKnownState + activity.binding.headerBinding.expandedContent.height
                activity.animatePeekHeight(startHeight, endHeight)
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(activity, 18), 300L)
            }
            else -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val behavior = activity.bottomsheetBehavior
                val startHeight = behavior.peekHeight
                val endHeight = activity.binding.headerBinding.topContent.height + activity.binding.headerBinding.bottomContent.height
                activity.animatePeekHeight(startHeight, endHeight)
                // A later mode 0 pass adds the expanded content's height on top of this saved
                // value.
                activity.lastKnownState = activity.binding.headerBinding.topContent.height
                activity.binding.imageView.visibility = View.VISIBLE
                activity.binding.imageView.animate().alpha(1f).setDuration(250L)
            }
        }
    }
}

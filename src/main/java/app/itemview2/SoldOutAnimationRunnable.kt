/*
 * Animates the height of a SoldOutStateModuleView's sold-out container by 62.scaleByDensity(),
 * shrinking it when showSoldOut is true and growing it otherwise. A kind-0 instance only reposts a
 * kind-1 copy to the activity's UI thread, so it may be run from any thread. The kind-1 instance
 * builds and starts the ValueAnimator, attaching a ValueUpdateListener for each frame and a
 * SoldOutAnimatorListener for the start.
 */
package app.itemview2

import android.animation.ValueAnimator
import app.animation.ValueUpdateListener
import app.scroll.findActivity
import app.scroll.scaleByDensity
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

// Kind 0 posts the animation to the UI thread, any other kind runs it.
class SoldOutAnimationRunnable(
    private val view: SoldOutStateModuleView,
    val showSoldOut: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = view.context.findActivity()
                // If findActivity returns null, nothing is posted and no animation runs.
                activity?.runOnUiThread(SoldOutAnimationRunnable(view, showSoldOut, 1))
            }
            else -> {
                view.binding.clSoldOutFavView.requestLayout()

                val soldOutHeight = 62.scaleByDensity()
                // Example: with a 300 px container and a soldOutHeight of 186, it animates from
                // 300 to 114 when showSoldOut is true, or from 300 to 486 when it is false.
                val animator = ValueAnimator.ofInt(
                    view.binding.soldOutContainer.height,
                    if (showSoldOut) view.binding.soldOutContainer.height - soldOutHeight
                    else view.binding.soldOutContainer.height + soldOutHeight
                )
                animator.addUpdateListener(
                    ValueUpdateListener(view, 2)
                )
                animator.addListener(
                    SoldOutAnimatorListener(view, showSoldOut)
                )
                animator.startDelay = if (showSoldOut) 250L else 100L
                animator.duration = 250L
                animator.start()
            }
        }
    }
}

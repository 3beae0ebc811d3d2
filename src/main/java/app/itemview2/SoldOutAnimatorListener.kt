/*
 * Animator listener whose only action is at start: when built with visible false, it makes
 * clSoldOutFavView visible before the height change plays, and every other callback does nothing.
 */
package app.itemview2

import android.animation.Animator
import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

class SoldOutAnimatorListener(
    private val view: SoldOutStateModuleView,
    private val visible: Boolean
): Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        if (!visible) view.binding.clSoldOutFavView.visibility = View.VISIBLE
    }
}

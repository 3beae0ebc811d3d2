package app.animation

import android.animation.ValueAnimator
import androidx.core.view.updatePadding
import app.browse.BrowseFragment
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

/**
 * Applies each value of an animation to a view. Kind 2 sets the height of the sold-out panel's
 * container; kind 4 the bottom padding of the Browse tab's list and map part.
 */
class ValueUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            2 -> {
                val container = (target as SoldOutStateModuleView).binding.soldOutContainer
                container.layoutParams = container.layoutParams.apply { height = animation.animatedValue as Int }
            }
            // A padding animation still running when the Browse tab's view goes has nothing to pad.
            4 -> (target as BrowseFragment).takeIf { it.view != null }?.run {
                binding.bottomLayout.updatePadding(bottom = animation.animatedValue as Int)
            }
        }
    }
}

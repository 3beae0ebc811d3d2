/*
 * Runs when an Animation ends and, depending on mode, reveals either the bottom navigation or the
 * fomo layout. It reads the activity's view model to decide whether the fomo layout should still
 * appear.
 */
package app.itemview

import android.view.View
import app.animation.FomoAnimatorListener
import app.databinding.ActivityItemViewBinding
import app.ui.dpToPx
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Animation end handler; mode 0 shows the bottom navigation, any other mode slides in the fomo layout.
 */
class AnimationEndHandler(private val activity: ItemViewActivity, private val binding: ActivityItemViewBinding, private val mode: Int) : (
    android.view.animation.Animation,
) -> kotlin.Unit {
    fun handleAnimation(inAnimation: android.view.animation.Animation) {
        if (mode == 0) {

            // The shadow is shown only when the fomo layout will not appear: either state was not
            // restored or the fomo was dismissed.
            if (!activity.viewModel.hasStateRestored || activity.viewModel.isFomoDismissed()) {
                binding.bottomNavShadow.visibility = View.VISIBLE
            }
            binding.bottomNavLayout.visibility = View.VISIBLE
        } else {

            if (activity.viewModel.hasStateRestored && !activity.viewModel.isFomoDismissed()) {
                // The content starts transparent and shifted 26 dp to the left. The layout is made
                // visible, then moved up 26 dp over 300 ms with FomoAnimatorListener attached.
                binding.fomoContent.alpha = 0f
                binding.fomoContent.translationX = -dpToPx(26).toFloat()
                binding.fomoLayout.visibility = View.VISIBLE
                activity.binding.fomoLayout.animate()
                    .translationYBy(-(dpToPx(26).toFloat()))
                    .setListener(FomoAnimatorListener(activity))
                    .setDuration(300)
                    .start()
            }
        }
    }

    override fun invoke(inAnimation: android.view.animation.Animation) {
        handleAnimation(inAnimation)
    }
}

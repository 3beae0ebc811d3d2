package app.donations.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import app.ui.binding.BaseMotionContentBinding
import app.ui.binding.ItemViewBinding
import app.databinding.ActivityItemViewBinding
import app.util.AnimationEndListener
import scroll.setMargins
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.customview.BottomFadingScrollView
import runnables.ScrollRunnable

/**
 * OnGlobalLayoutListener shared by several screens, selected by [kind]:
 * 0 -> DonationActivity: sets the container's bottom margin and starts the delayed entry animation
 * 1 -> ItemViewActivity: marks the layout as ready
 * 2 -> ItemViewBinding: sets the scroll view's bottom margin to the left panel height
 * 3 -> BaseMotionContentBinding: sets the scroll view's bottom margin to the header height
 * else -> BottomFadingScrollView: hides the image view when the content is taller than the view
 */
class LayoutReadyListener(val kind: Int, val target: ViewGroup, val context: Any) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                // Removing the listener first makes this branch run once; every later layout pass
                // would otherwise reset the margin and start the animation again.
                target.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val ctx = context as DonationActivity
                val binding = ctx.binding
                // The measured height is only valid once layout has run, which is why this work
                // waits for a global layout callback.
                val bottomMargin = binding.contentView.height
                binding.bottomBar.container.setMargins(bottom = bottomMargin)
                // Starting 1.5 times the content height below its final place keeps the view off
                // screen at the start; a 400 px content view starts 600 px down.
                val animationY = (binding.contentView.height * 1.5).toFloat()
                val animation = TranslateAnimation(0f, 0f, animationY, 0f)
                animation.duration = 500L
                animation.setAnimationListener(AnimationEndListener(DonationActions(ctx, 2), DonationActions(ctx, 3), 4))
                // The animation runs only after a further 500 ms delay on the main looper, so it
                // begins after this layout pass has finished.
                Handler(Looper.getMainLooper()).postDelayed(ScrollRunnable(ctx, animation, 15), 500L)
            }

            1 -> {
                target.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val ctx = context as ItemViewActivity
                // Called once, on the first layout pass after the listener was registered.
                ctx.setLayoutReady(true)
            }

            2 -> {
                target.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The item screen passes its own binding, whose panel is the bottom bar.
                val (panel, scrollView) = (context as? ActivityItemViewBinding)?.let { it.leftPanel to it.itemViewScrollView }
                    ?: (context as ItemViewBinding).let { it.leftPanel to it.itemViewScrollView }
                val height = panel.height
                // Reserves space below the scroll view equal to the left panel, so the end of the
                // content is not hidden behind it.
                scrollView.setMargins(bottom = height)
            }

            3 -> {
                target.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = context as BaseMotionContentBinding
                val height = binding.headerLayout.height
                // Same as the left panel case, but using the measured header height.
                binding.itemViewScrollViewMnu.setMargins(bottom = height)
            }

            else -> {
                // Only the first child is measured; with no child the image view stays as it is.
                val scrollView = target as BottomFadingScrollView
                val child = scrollView.getChildAt(0)
                if (child != null) {
                    val contentHeight = child.height
                    val viewHeight = scrollView.height
                    val paddingBottom = scrollView.paddingBottom
                    val paddingTop = scrollView.paddingTop
                    val maxScrollAmount = contentHeight + paddingTop
                    // Content plus both paddings taller than the view means the content scrolls,
                    // so the image view is hidden. Equal heights leave it visible.
                    if (viewHeight < maxScrollAmount + paddingBottom) {
                        val bottomView = context as ImageView
                        bottomView.visibility = View.GONE
                    }
                }
                // Removed after the check, so the measurement happens on the first layout pass
                // only.
                target.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}

package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Ends the "fomo" banner's rise on the item screen: once the banner has risen, its content, left
 * transparent and 26 dp to the left by [app.itemview.AnimationEndHandler], fades and slides into
 * place over 300 ms.
 */
class FomoAnimatorListener(private val activity: ItemViewActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.fomoContent.animate().alpha(1f).translationX(0f).setDuration(300L).start()
    }
}

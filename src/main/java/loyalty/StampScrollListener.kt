package loyalty

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import app.ui.binding.LoyaltyNormalBinding

/**
 * Once the stamps are laid out, scrolls the card's stamp row so the next stamp to collect is in
 * view, then stops listening.
 */
class StampScrollListener(
    private val scrollView: View,
    private val binding: LoyaltyNormalBinding,
    private val stampCount: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val stamps = binding.stampsBox as ViewGroup
        if (stamps.childCount == 0) return
        val target = stamps.getChildAt(stampCount.coerceIn(0, stamps.childCount - 1))
        (scrollView as? HorizontalScrollView)?.smoothScrollTo(target.left, 0) ?: scrollView.scrollTo(target.left, 0)
    }
}

package layouts

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ActivityItemViewBinding
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Once [bottomNav] is laid out, leaves room for it below the item's content of [binding]; kind 1
 * runs once and then stops listening.
 */
class BottomNavLayoutListener(
    private val bottomNav: View,
    private val binding: ActivityItemViewBinding,
    private val activity: ItemViewActivity,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (bottomNav.height == 0) return
        bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val content = binding.detailMotionLayout
        content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, bottomNav.height)
    }
}

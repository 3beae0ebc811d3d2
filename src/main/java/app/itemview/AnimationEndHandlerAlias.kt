package app.itemview

import android.view.View
import android.view.animation.Animation
import app.ui.binding.ItemViewBinding
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Callbacks of the item screen's bottom panel animation: [kind] 0 makes the bottom bar visible as
 * the slide-in starts, any other kind shows the panel once it has arrived.
 */
class AnimationEndHandlerAlias(
    private val activity: ItemViewActivity,
    private val binding: ItemViewBinding,
    private val kind: Int,
) : (Animation) -> Any? {
    override fun invoke(animation: Animation): Any? {
        when (kind) {
            0 -> activity.prepareView()
            else -> binding.leftPanel.visibility = View.VISIBLE
        }
        return Unit
    }
}

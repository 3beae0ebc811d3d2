package app.tasks

import android.view.animation.Animation
import app.databinding.ActivityItemViewBinding
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Starts a prepared animation once posted; [kind] 4 slides in the item screen's bottom panel. */
class ShowAnimationRunnableAlias(
    private val activity: ItemViewActivity,
    private val binding: ActivityItemViewBinding,
    private val animation: Animation,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> binding.leftPanel.startAnimation(animation)
        }
    }
}

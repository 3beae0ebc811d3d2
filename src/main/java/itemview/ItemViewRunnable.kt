package itemview

import android.view.View

/** Follow-up on [view] after an animation; kind 0 hides the tooltip again after it was shown for 3 s. */
class ItemViewRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        view.animate().setStartDelay(3000L).setDuration(400L).alpha(0f).translationY(-20f)
            .withEndAction { view.visibility = View.GONE }
            .start()
    }
}

/*
 * Mode 0 starts a 400 ms fade and a 40 px upward slide after a 3000 ms delay. Its end action is a
 * mode 1 copy, which sets the view to GONE.
 */
package app.itemview

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Runnable to fade out view and hide it.
 */
class FadeOutAndHideRunnable(private val view: ConstraintLayout, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            view.animate().apply {
                duration = 400
                alpha(0f)
                translationY(-40f)
                startDelay = 3000
                withEndAction(FadeOutAndHideRunnable(view, 1))
                start()
            }
        } else {
            view.visibility = View.GONE
        }
    }
}

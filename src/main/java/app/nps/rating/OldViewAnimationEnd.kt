package app.nps.rating

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.util.EventListener

class OldViewAnimationEnd(
    private val oldView: View,
    private val translationX: Float
) : EventListener<Animator> {

    /**
     * Runs when the outgoing view finishes sliding out.
     */
    override fun onAnimationEnd(data: Animator) {
        val animator = data as Animator
        oldView.clearAnimation()
        oldView.visibility = View.GONE
        // Shifts the view back by the distance it slid, with zero duration, so it is in place when
        // shown again; without this listener, which would shift it again at the end, and so on.
        oldView.animate().setListener(null).translationXBy(translationX).setDuration(0L)
            .setInterpolator(AccelerateDecelerateInterpolator()).start()
    }
}

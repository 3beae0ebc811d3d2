/*
 * Swaps an NPS rating row to the view for its new state once the row's animation ends.
 */
package app.checkout.ui

import android.animation.Animator
import app.nps.rating.NpsItem
import app.nps.rating.NpsViewHolder
import app.nps.rating.NpsViewState
import app.util.EventListener

/** Kind 1: at the end of an NPS row's slide, shows [newState] on [holder] for [item]. */
class StateChangeEndListener(
    private val newState: NpsViewState,
    private val holder: NpsViewHolder,
    private val item: NpsItem,
    private val position: Int,
    private val kind: Int
) : EventListener<Animator> {
    /**
     * The finished animator is not read, and the row's content changes only here, after the slide.
     */
    override fun onAnimationEnd(value: Animator) {
        when (newState) {
            NpsViewState.ViewStateRating -> holder.showRatingState(item)
            NpsViewState.ViewStateFeedback -> holder.showFeedbackState(item)
            // Only the thank-you view also receives the row's position.
            NpsViewState.ViewStateThankYou -> holder.showThankYouState(item, position)
        }
    }
}

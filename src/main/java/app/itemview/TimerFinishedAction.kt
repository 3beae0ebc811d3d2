package app.itemview

import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Runs when the item screen's purchase countdown ([PickupCountdownTimer] kind 0) reaches zero: the
 * item is loaded again from the server, whose answer (an item no longer on sale shows its sold-out
 * state with the recommendations) replaces the one on screen.
 */
class TimerFinishedAction(private val activity: ItemViewActivity) {
    suspend fun run() {
        ItemRefresher(activity.viewModel).refresh()
    }
}

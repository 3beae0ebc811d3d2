/*
 * Acts as a View callback for the discover load states. Kind 0 binds the state into a
 * GenericErrorView, and every other kind casts the state to one subtype and calls its onClick. The
 * kind must match the runtime subtype of target, or the cast throws.
 */
package app.profile.ui

import android.view.View
import app.discover.DiscoverLoadState
import app.discover.DiscoverLoadStateClose
import app.discover.DiscoverLoadStateEmpty
import app.discover.DiscoverLoadStateError
import app.discover.DiscoverLoadStateList
import app.discover.DiscoverLoadStateLoading
import app.discover.DiscoverLoadStateRefresh
import app.discover.DiscoverLoadStateRetry
import com.app.tgtg.customview.GenericErrorView

/** Kind 0 binds [target] to a generic error view; the other kinds run the click action of [target]. */
class ClickHandler(
    val target: DiscoverLoadState,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) = when (kind) {
        0 -> (view as GenericErrorView).bind(target)
        else -> handleClick(view)
    }

    /**
     * run {} makes each branch yield Unit whatever onClick returns; any kind outside 1 to 6,
     * including 0 when called directly, lands on the close state.
     */
    fun handleClick(view: View) = when (kind) {
        1 -> (target as DiscoverLoadStateLoading).onClick()
        2 -> (target as DiscoverLoadStateEmpty).onClick()
        3 -> (target as DiscoverLoadStateError).onClick()
        4 -> (target as DiscoverLoadStateRetry).onClick()
        5 -> (target as DiscoverLoadStateList).onClick()
        6 -> (target as DiscoverLoadStateRefresh).onClick()
        else -> (target as DiscoverLoadStateClose).onClick()
    }.run {}
}

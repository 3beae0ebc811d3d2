/*
 * Collects the activity's UI state for as long as the calling coroutine runs and reapplies the
 * full insets with a fixed top offset; collectLatest cancels unfinished work when newer state
 * arrives.
 */
package app.discover

import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun collectInsetsLauncher(topOffset: Int, activity: MainActivity, fragment: DiscoverFragment) {
    activity.uiStateFlow.collectLatest {
        applyInsets(it, fragment, topOffset, activity)
    }
}

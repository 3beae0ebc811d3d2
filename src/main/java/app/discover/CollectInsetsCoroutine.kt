/*
 * Suspends while collecting the activity's UI state and reapplies the top inset on each emission;
 * it returns at once when the activity is null.
 */
package app.discover

import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun collectInsets(activity: MainActivity?, fragment: DiscoverFragment) {
    activity?.uiStateFlow?.collectLatest {
        applyTopInset(it, fragment)
    }
}

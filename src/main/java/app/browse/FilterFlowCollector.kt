/*
 * Collects the activity's UI state and copies each state's top inset into the search view's top
 * padding; with a null activity or flow, collect() returns at once.
 */
package app.browse

import kotlinx.coroutines.flow.collect
import com.app.tgtg.activities.main.MainActivity

internal class FilterFlowCollector(
    private val activity: MainActivity?,
    private val fragment: BrowseFragment,
) {

    suspend fun collect() {
        activity?.uiStateFlow?.collect { insets ->
            SearchPaddingUpdater(fragment).run {
                this.insets = insets
                update()
            }
        }
    }
}

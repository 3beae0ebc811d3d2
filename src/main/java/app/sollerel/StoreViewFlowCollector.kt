/*
 * Applies insets to the activity's views for each emitted state: top inset to the back container
 * and toolbar, bottom inset to the item list. collectLatest suspends until the flow completes.
 */
package app.sollerel

import app.scroll.applyInsets
import com.app.tgtg.activities.storeview.StoreViewActivity
import kotlinx.coroutines.flow.collectLatest

class StoreViewFlowCollector(private val activity: StoreViewActivity) {
    suspend fun collect() {
        activity.activityStates.collectLatest { activityState ->
            val binding = activity.binding
            applyInsets(binding.ibBackContainer, activityState!!.topInset, 0, 13)
            applyInsets(binding.storeViewToolbar, activityState!!.topInset, 0, 13)
            applyInsets(
                binding.rvItemList,
                0,
                activityState!!.bottomInset,
                7
            )
        }
    }
}

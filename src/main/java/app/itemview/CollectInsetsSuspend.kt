/*
 * Collects the activity's insetsFlow, applying the top inset as the top margin of four header
 * views and the bottom inset to the motion layout.
 */
package app.itemview

import app.ui.applyBottomInset
import app.ui.updateMargins
import com.app.tgtg.activities.itemview.ItemViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Applies each emitted inset state to the header views and the motion layout.
 */
internal suspend fun CoroutineScope.collectInsets(activity: ItemViewActivity) {
    // collectLatest drops an unfinished update when a newer state arrives.
    activity.insetsFlow.collectLatest { state ->
        activity.binding.apply {

            ibBackContainer.updateMargins(top = state.top)
            ibFavoriteContainer.updateMargins(top = state.top)
            ibShareContainer.updateMargins(top = state.top)
            tvStoreNameTop.updateMargins(top = state.top)

            motionLayout.applyBottomInset(state.bottom)
        }
    }
}

/*
 * Waits one second, then asks the view model to reload using its current item value and
 * currentItemId.
 */
package app.itemview

import com.app.tgtg.activities.itemview.ItemViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Refreshes the item after a delay.
 */
internal suspend fun CoroutineScope.refreshDelayed(activity: ItemViewActivity) {
    delay(1000)
    activity.viewModel.reloadItem(activity.viewModel.item.value, activity.viewModel.currentItemId)
}

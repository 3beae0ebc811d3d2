/*
 * After 200 ms, shows the popup as a drop-down anchored to the animated dynamic pricing icon, with
 * zero offsets and gravity value 80.
 */
package app.itemview

import android.widget.PopupWindow
import com.app.tgtg.activities.itemview.ItemViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shows a popup after delay.
 */
internal suspend fun CoroutineScope.showPopupDelayed(activity: ItemViewActivity, popup: PopupWindow) {
    delay(200)
    popup.showAsDropDown(activity.binding.priceBanner.ivDynamicPricingAnimated, 0, 0, 80)
}

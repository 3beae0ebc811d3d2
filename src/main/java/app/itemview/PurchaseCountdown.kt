package app.itemview

import android.view.View
import app.scroll.getStatusText
import com.app.tgtg.R
import app.scroll.isItemAvailable
import app.util.DateFormatter
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType

/**
 * The item screen's countdown to the end of the item's purchase window, on the rule [ItemRefresher]
 * sets its within-the-hour flag on: an item on sale whose purchase ends less than an hour from now
 * counts down on the buy button ([PickupCountdownTimer] kind 0); a flash sale counts down on its
 * ribbon over the cover image (kind 1). A newer copy of the item starts the countdown afresh; one
 * no longer on sale ends it, its state taking the countdown's place on the button.
 */
object PurchaseCountdown {
    private const val HOUR_MILLIS = 3_600_000L

    fun start(activity: ItemViewActivity, item: BasicItem) {
        val previous = activity.countdownTimer
        previous?.cancel()
        activity.countdownTimer = null
        val left = DateFormatter.millisUntil(item.getPurchaseEnd())
        val kind = if (item.itemType == ItemType.FLASH_SALES) 1 else 0
        if (left <= 0L || left >= HOUR_MILLIS || !isItemAvailable(item)) {
            // The buy button no longer counts down: it shows the state of an item off sale, or
            // its resting text.
            if (previous != null && kind == 0) {
                activity.binding.actionButton.text = if (isItemAvailable(item)) activity.getText(R.string.item_reserve) else activity.getStatusText(item)
            }
            return
        }
        if (kind == 1) activity.binding.ribbonLayout.visibility = View.VISIBLE
        activity.countdownTimer = PickupCountdownTimer(left, activity, kind).also { it.start() }
    }
}

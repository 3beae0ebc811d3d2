/*
 * A one-second countdown shared by three screens and selected by kind. Kind 0 writes mm:ss into
 * the item activity's action button as a promo expiry, kind 1 writes it into the price view as a
 * flash-sale expiry, and any other kind updates the charity order's pickup header. On finish, kind
 * 0 launches a timer-finished action in the activity's lifecycle scope, kind 1 slides the image
 * and ribbon down in 500 ms, and other kinds show a pickup-passed message. The target must be the
 * activity type its kind expects, or the cast throws.
 */
package app.itemview

import android.os.CountDownTimer
import android.text.format.DateUtils
import androidx.lifecycle.lifecycleScope
import app.base.servermessage.BaseActivity
import app.callbacks.SeltaRiaListCallbacks
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import app.ui.dpToPx
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.util.AnimationListener
import app.util.DateFormatter

class PickupCountdownTimer(
    millis: Long,
    private val target: BaseActivity,
    private val kind: Int
) : CountDownTimer(millis, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
            val itemViewActivity = target as ItemViewActivity
            // Minutes and seconds are reduced within the hour and the minute: 3,725,000 ms is 62
            // minutes minus 60, giving 02, and 3,725 seconds minus 3,720, giving 05, so 02:05.
            // Whole hours are dropped from the text.
            val remaining = String.format(
                Locale.getDefault(),
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
            )
            itemViewActivity.binding.actionButton.text = String.format(
                itemViewActivity.getString(R.string.promo_code_expires_in),
                remaining
            )
        }
            1 -> {
            val itemViewActivity = target as ItemViewActivity
            val remaining = String.format(
                Locale.getDefault(),
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
            )
            itemViewActivity.binding.priceView.text = String.format(
                itemViewActivity.getString(R.string.flash_sale_expires),
                remaining
            )
        }
            else -> {
            val orderActivity = target as CharityOrderActivity
            // The banner flag stays true while at least 75 minutes (4,500,000 ms) remain.
            orderActivity.notificationBannerShown = millisUntilFinished >= TimeUnit.MINUTES.toMillis(75)
            val futureTime = System.currentTimeMillis() + millisUntilFinished
            // Shows hh:mm:ss when the end falls today, tomorrow (checked by shifting back
            // 86,400,000 ms), or when daysUntil reports zero or fewer days. Otherwise a day count
            // is shown.
            if (DateUtils.isToday(futureTime) || DateUtils.isToday(futureTime - 86_400_000L) ||
                DateFormatter.daysUntil(futureTime, false).toInt() <= 0
            ) {
                // Hours are not capped, so an end time tomorrow can show, for example, 26:00:00.
                val remaining = String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )
                orderActivity.binding.headerBinding.pickupTimeText.text =
                    orderActivity.getString(R.string.before) + " " + remaining
            } else {
                val formatted = DateFormatter.daysUntil(
                    System.currentTimeMillis() + millisUntilFinished,
                    false
                ).toString()
                val text = String.format(orderActivity.getString(R.string.pickup_until), formatted)
                orderActivity.binding.headerBinding.pickupTimeText.text = text
            }
        }
        }
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
            val itemViewActivity = target as ItemViewActivity
            itemViewActivity.lifecycleScope.launch {
                TimerFinishedAction(itemViewActivity).run()
            }
        }
            1 -> {
            val itemViewActivity = target as ItemViewActivity
            // The image moves by the ribbon's measured height and the ribbon moves 26 dp. Only the
            // ribbon animation carries the end listener.
            itemViewActivity.binding.imageView.animate().translationYBy(
                itemViewActivity.binding.ribbonLayout.measuredHeight.toFloat()
            ).setDuration(500L).start()
            itemViewActivity.binding.ribbonLayout.animate().translationYBy(
                dpToPx(26).toFloat()
            ).setListener(AnimationListener().apply { onEnd = SeltaRiaListCallbacks(itemViewActivity, 1) }).setDuration(500L).start()
        }
            else -> {
            val orderActivity = target as CharityOrderActivity
            orderActivity.binding.headerBinding.pickupTimeText.text = orderActivity.getString(R.string.success_order_pickup_time_passed)
        }
        }
    }
}

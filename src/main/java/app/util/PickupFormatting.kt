package app.util

import android.content.Context
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import java.util.concurrent.TimeUnit

/** The pickup window text of an item card (see DateFormatter.formatPickupInterval). */
fun formatPickupInterval(context: Context, interval: PickupInterval?, state: ItemState?, setJustNowAsUpcoming: Boolean): String =
    DateFormatter.formatPickupInterval(context, interval, state, setJustNowAsUpcoming)

/** The pickup window's start and end times ("18:00 - 18:30"). */
fun formatPickupTime(context: Context, interval: PickupInterval): String =
    DateFormatter.formatTime(context, interval.intervalStart) + " - " + DateFormatter.formatTime(context, interval.intervalEnd)

/** True when this ISO timestamp falls on today. */
fun String.isToday(): Boolean = DateFormatter.isToday(this)

/** True when this ISO timestamp falls on tomorrow. */
fun String.isTomorrow(): Boolean = DateFormatter.isTomorrow(this)

/** True when the pickup starting at this timestamp starts within the next hour (or already did). */
fun String?.shouldHighlightPickup(): Boolean {
    if (this == null) return false
    return DateFormatter.toMillis(this) - DateFormatter.now() < TimeUnit.HOURS.toMillis(1)
}

/** The display text of this price ("" when there is none). */
fun Price?.formatPrice(): String = PriceFormatter.formatPrice(this)
fun Price?.formatPrice(mode: Int): String = PriceFormatter.formatPrice(this, mode)

package app.deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/**
 * Deep link: Opens an order to rate it, or the order list when no order is named. ActionDispatcher kind 10 carries it out.
 */
@Parcelize
data class RatingReminderDeepLink(val orderId: String?) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 10)

    override val path: String
        get() = "rating/reminder"
}

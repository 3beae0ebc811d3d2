package app.deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/**
 * Deep link: Opens an order to rate it. ActionDispatcher kind 9 carries it out.
 */
@Parcelize
data class RatingDeepLink(val orderId: String) : DeepLink() {
    override val handler: Function1<Activity, Any?>
        get() = ActionDispatcher(this, 9)

    override val path: String
        get() = "order/rating"
}

/*
 * Waits 350 ms, then opens the rating screen for the current order with the given rating, using
 * request code 128 and a scale-in animation; it stops if no order is loaded.
 */
package app.actions

import android.content.Intent

import com.app.tgtg.R
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.rating.RatingActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.navigation.ActivityTransitions
import rating.RatingSource

class ShowRatingCoroutine(private val activity: SurpriseBagOrderActivity, private val rating: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(350)
        // The order is read after the delay, so it is the value held at that moment.
        val order = activity.viewModel.order.value ?: return
        // The local notification is cancelled only when an order exists.
        activity.localNotificationManager.cancel()
        activity.startActivityForResult(
            Intent(activity, RatingActivity::class.java)
                .apply {
                    putExtra("order", order)
                    putExtra("rating", rating)
                    putExtra("source", RatingSource.ORDER)
                },
            128,
            ActivityTransitions.makeOptions(activity, R.anim.lr_scale_in, R.anim.stay)
        )
    }
}

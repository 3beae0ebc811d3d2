/*
 * Rates a collected order through the order view and the rating screen. rateFromOrderView seeds
 * the backend's order book and opens the one redeemed order. It taps a star count and returns the
 * order id with the intent the order view started. submit starts such an intent and taps Submit
 * rating. The tests then check the backend's rating store and request log and the texts on the
 * screen.
 */
package app.rating

import android.content.Intent
import android.os.Looper
import app.di.ActivityNavigator
import app.order.Orders.frames
import app.order.Orders.tap
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rating a collected order from its order view: stars, the questions, the thanks page. */
@RunWith(RobolectricTestRunner::class)
class RatingTest {

    private val email = "rita@example.com"

    /** Opens the collected seed order and taps [stars]; returns the rating intent the order view builds. */
    private fun rateFromOrderView(stars: Int): Pair<String, Intent> {
        signIn(email)
        TestApplication.backend.orderBook.seed(email)
        // single throws unless the seeded book holds exactly one redeemed order.
        val collected = TestApplication.backend.orders[email]!!.single { it.state == OrderState.REDEEMED }
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        ActivityNavigator.openOrderView(main, collected.orderId, null, OrderType.MAGICBAG, null, false)
        val view = AppDriver.start(AppDriver.nextStarted(main)!!) as SurpriseBagOrderActivity
        assertTrue(AppDriver.texts(view).toString(), AppDriver.texts(view).contains("How was your order?"))
        // A star button's label is the count followed by a star, for example 4★ for four stars.
        tap(view, "$stars★")
        // Idles the main looper for 400 ms so the rating intent has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        val intent = AppDriver.nextStarted(view)!!
        assertEquals(RatingActivity::class.java.name, intent.component!!.className)
        return collected.orderId to intent
    }

    private fun submit(intent: Intent): RatingActivity {
        val rating = AppDriver.start(intent) as RatingActivity
        // Frames run after the start and again after the tap, so the screen is drawn before the
        // tap and shows the answer afterwards.
        frames()
        tap(rating, "Submit rating")
        frames()
        return rating
    }

    @Test
    fun aCollectedOrderIsRatedOnceAndTheThanksPageShows() {
        val (orderId, intent) = rateFromOrderView(4)
        val rating = AppDriver.start(intent) as RatingActivity
        frames()
        val asked = AppDriver.texts(rating)
        assertTrue(asked.toString(), asked.containsAll(listOf("How was the food?", "Submit rating")))
        tap(rating, "Submit rating")
        frames()
        assertEquals(4, TestApplication.backend.rating.ratings[orderId]!!.overallRating.rating)
        assertTrue(AppDriver.texts(rating).toString(), AppDriver.texts(rating).contains("Thanks for your rating!"))
        // The order now shows as rated; rating it a second time is refused by the stand-in.
        assertTrue(TestApplication.backend.orders[email]!!.single { it.orderId == orderId }.isRated)
        // A copy of the first intent with its rating extra set to 2 submits again for the same
        // order.
        val again = submit(Intent(intent).putExtra("rating", 2))
        assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).contains("Your rating could not be sent."))
        // The stored rating is still the first one, 4.
        assertEquals(4, TestApplication.backend.rating.ratings[orderId]!!.overallRating.rating)
    }

    @Test
    fun aRatingWithoutStarsIsNotSent() {
        val (orderId, intent) = rateFromOrderView(3)
        // The 3-star intent is submitted with its rating extra set to 0.
        val rating = submit(Intent(intent).putExtra("rating", 0))
        assertFalse(TestApplication.backend.rating.ratings.containsKey(orderId))
        // Nothing reached the backend: no logged request ends with this order's rate path.
        assertFalse(TestApplication.backend.requestLog.any { it.endsWith("/$orderId/rate") })
        assertFalse(AppDriver.texts(rating).contains("Thanks for your rating!"))
    }
}

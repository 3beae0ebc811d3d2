/*
 * Exercises the bag order screen through its visible texts and Compose taps. Each test signs in
 * one user, books an order at the test backend with Orders.book and, after each action, reads the
 * order's state back from the backend rather than trusting the screen alone. Most tests reach the
 * screen through the main screen and the navigator, as the app opens it. Orders.tap and
 * tapInDialog run the main looper on, so Compose has redrawn before the next check. Whether a
 * swipe may collect depends on the pickup window, which Orders.book opens the given lead before
 * now.
 */
package app.order

import android.content.Intent
import android.os.Looper
import android.view.View
import app.di.ActivityNavigator
import app.order.Orders.book
import app.order.Orders.dialogTexts
import app.order.Orders.state
import app.order.Orders.tap
import app.order.Orders.tapInDialog
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A bag order's screen: opened from the main screen's banner, redeemed, cancelled, reported not collected. */
@RunWith(RobolectricTestRunner::class)
class OrderViewTest {

    private val email = "olga@example.com"

    /**
     * The cast to SurpriseBagOrderActivity fails the test if the navigator starts any other screen
     * for a MAGICBAG order.
     */
    private fun openOrder(orderId: String): SurpriseBagOrderActivity {
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        ActivityNavigator.openOrderView(main, orderId, null, OrderType.MAGICBAG, null, false)
        return AppDriver.start(AppDriver.nextStarted(main)!!) as SurpriseBagOrderActivity
    }

    @Test
    fun theActiveOrderBannerOpensTheOrderAndASwipeInsideTheWindowCollectsIt() {
        signIn(email)
        // The window starts today, also just after midnight.
        val sinceMidnight = Duration.between(java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()), java.time.ZonedDateTime.now())
        val order = book(email, startedAgo = minOf(Duration.ofMinutes(10), sinceMidnight))
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        // The banner slides in after a short delay of the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val banner = main.mainViewBinding!!.alertBanner
        assertEquals(View.VISIBLE, banner.visibility)
        banner.performClick()
        val screen = AppDriver.start(AppDriver.nextStarted(main)!!) as SurpriseBagOrderActivity
        val texts = AppDriver.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Corner Bakery - Old Town", "Bread and pastries", "Quantity: 1", "Ready for pickup")))
        // Only the prefix is checked, since the rest of the line holds clock times that change
        // from run to run.
        assertTrue(texts.toString(), texts.any { it.startsWith("Pickup: Today") })

        // The swipe's label is tapped, and the state is then read from the backend to show that
        // the redeem reached it.
        tap(screen, "Swipe to collect")
        assertEquals(OrderState.REDEEMED, state(email, order.orderId))
        assertTrue(AppDriver.texts(screen).contains("Collected"))
    }

    @Test
    fun outsideThePickupWindowTheSwipeIsRefusedWithAPopup() {
        signIn(email)
        // A negative lead puts the window's start three hours ahead, so now lies before the window
        // and the swipe must be refused.
        val order = book(email, startedAgo = Duration.ofHours(-3))
        val screen = openOrder(order.orderId)
        tap(screen, "Swipe to collect")
        assertTrue(dialogTexts().toString(), dialogTexts().contains("This order can only be collected during its pickup window."))
        // The order stays ACTIVE at the backend: the refusal does not redeem it.
        assertEquals(OrderState.ACTIVE, state(email, order.orderId))
        tapInDialog("OK")
        assertTrue(AppDriver.texts(screen).contains("Ready for pickup"))
    }

    @Test
    fun cancellingAsksFirstThenCancelsAndGivesTheStockBack() {
        signIn(email)
        // The stock is read before booking; booking lowers it, and the cancel must bring it back
        // to this value.
        val stock = TestApplication.backend.items.first { it.id == "101" }.stock
        val order = book(email)
        val screen = openOrder(order.orderId)
        tap(screen, "Cancel order")
        assertTrue(dialogTexts().contains("Cancel this order?"))
        tapInDialog("Yes, cancel")
        assertEquals(OrderState.CANCELLED, state(email, order.orderId))
        assertEquals(stock, TestApplication.backend.items.first { it.id == "101" }.stock)
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Cancelled"))
    }

    @Test
    fun aCollectedOrderCannotBeCancelledAndNotCollectedIsReported() {
        signIn(email)
        val collected = book(email)
        val screen = openOrder(collected.orderId)
        // Collected meanwhile (e.g. on another device): the cancel is refused.
        TestApplication.backend.orderBook.redeem(email, collected.orderId)
        tap(screen, "Cancel order")
        tapInDialog("Yes, cancel")
        assertTrue(dialogTexts().toString(), dialogTexts().contains("This order can no longer be cancelled."))
        assertEquals(OrderState.REDEEMED, state(email, collected.orderId))

        val missed = book(email, itemId = "201")
        // The second order, of item 201, is opened from the first order's screen rather than from
        // the main screen.
        ActivityNavigator.openOrderView(screen, missed.orderId, null, OrderType.MAGICBAG, null, false)
        val second = AppDriver.start(AppDriver.nextStarted(screen)!!) as SurpriseBagOrderActivity
        // No confirmation dialog is tapped here; the state is checked right after the tap.
        tap(second, "I couldn't collect my order")
        assertEquals(OrderState.NOT_COLLECTED, state(email, missed.orderId))
        assertTrue(AppDriver.texts(second).toString(), AppDriver.texts(second).contains("Not collected"))
    }

    @Test
    fun aTopRatingFromTheRatingScreenIsPassedOnAndAsksForAReview() {
        signIn(email)
        val order = book(email, state = OrderState.REDEEMED)
        val screen = openOrder(order.orderId)
        // The review prompt is granted ahead of time.
        AppDriver.settleUntil { screen.ratingRequest != null }
        // The rating screen's reply is delivered by hand with request and result code 128,
        // carrying the order's id and a rating of 5.
        shadowOf(screen).callOnActivityResult(128, 128, Intent().putExtra("orderId", order.orderId).putExtra("ORDER_RATING", 5))
        // The order view sets its own result to the same code and copies the rating into its
        // result intent.
        assertEquals(128, shadowOf(screen).resultCode)
        assertEquals(5, shadowOf(screen).resultIntent.getIntExtra("ORDER_RATING", 0))
    }
}

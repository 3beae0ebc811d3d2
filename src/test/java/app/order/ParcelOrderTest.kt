/*
 * Checks the manufacturer order screen. An order booked with type MANUFACTURER is opened through
 * the navigator, and the screen must show the delivery address stored for it at the test backend
 * and its tracking steps. It must also pass the order on to the help center. Each test runs
 * Orders.frames before reading texts, so Compose has drawn the screen.
 */
package app.order

import app.di.ActivityNavigator
import app.helpdesk.HelpDeskObject
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.user.requests.UserAddress
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A parcel (manufacturer) order: its item, delivery address and tracking steps, and help for it. */
@RunWith(RobolectricTestRunner::class)
class ParcelOrderTest {

    private val email = "pia@example.com"

    /**
     * The cast fails the test if the navigator starts any other screen for a MANUFACTURER order.
     */
    private fun open(orderId: String): AlmeZaActivity {
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        ActivityNavigator.openOrderView(main, orderId, null, OrderType.MANUFACTURER, null, false)
        return AppDriver.start(AppDriver.nextStarted(main)!!) as AlmeZaActivity
    }

    @Test
    fun aParcelOrderShowsItsAddressAndTrackingStepsAndOpensHelpForTheOrder() {
        signIn(email)
        // A purchase three days back is what the checks below pair with a Shipped line carrying
        // text after it, while Delivered is still marked to come.
        val order = Orders.book(email, type = OrderType.MANUFACTURER, boughtAt = Instant.now().minus(Duration.ofDays(3)))
        // The address is keyed by order id, and the screen joins postal code and city into one
        // line, 2100 Copenhagen.
        TestApplication.backend.parcel.orderAddresses[order.orderId] =
            UserAddress(name = "Pia Berg", address1 = "Harbour Road 4", postalCode = "2100", city = "Copenhagen", country = "DK")

        val screen = open(order.orderId)
        Orders.frames()
        val texts = AppDriver.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Order confirmed", "Bread and pastries", "Delivery address",
            "Pia Berg", "Harbour Road 4", "2100 Copenhagen", "Tracking", "Delivered (to come)")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Shipped - ") })

        Orders.tap(screen, "Help with this order")
        val help = AppDriver.nextStarted(screen)!!
        assertEquals(HelpCenterActivity::class.java.name, help.component!!.className)
        // getParcelableExtra without a class argument is deprecated, hence the suppression; the
        // order travels inside a HelpDeskObject under the helpcenter extra.
        @Suppress("DEPRECATION")
        assertEquals(order.orderId, (help.getParcelableExtra<HelpDeskObject>("helpcenter"))!!.order!!.orderId)
        // The started help center must list a delivery problem topic for this order.
        assertTrue(AppDriver.texts(AppDriver.start(help)).contains("Problem with a delivery"))
    }

    @Test
    fun aCancelledParcelShowsWhereItStopped() {
        signIn(email)
        val order = Orders.book(email, type = OrderType.MANUFACTURER, state = OrderState.CANCELLED)
        val screen = open(order.orderId)
        Orders.frames()
        val texts = AppDriver.texts(screen)
        // A cancelled parcel must show a Cancelled step and no Delivered line at all, not even the
        // one still to come.
        assertTrue(texts.toString(), texts.any { it.startsWith("Cancelled") } && texts.none { it.startsWith("Delivered") })
    }
}

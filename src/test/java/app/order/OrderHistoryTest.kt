/*
 * Drives the order history end to end against the test backend. It seeds 25 redeemed orders for
 * one signed-in user and opens the history from the profile tab. It then checks the first page and
 * its month header, and the second page that loads when the list scrolls to its end. Last, tapping
 * an order row must start that order's view. Each step settles the app before asserting, so the
 * replies to the history's requests have been handled by then.
 */
package app.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.profile.ProfileScreens
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.order.MonthlyOrders
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import home.MainTab
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order history: past orders by month, the next page as the list scrolls to its end, an order opening its view. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {

    @Test
    fun pastOrdersAreGroupedByMonthPagedAndOpenTheirOrder() {
        val email = "hugo@example.com"
        signIn(email)
        val backend = TestApplication.backend
        // The booked order serves only as a template, and clearing the user's list right after
        // removes it. The history should then show only the 25 copies added below.
        val template = Orders.book(email, state = OrderState.REDEEMED)
        backend.orders[email]!!.clear()
        // 22 orders this month (newest first) and 3 two months back: two pages of 20.
        val now = Instant.now()
        // Each recent order is one second older than the one before it, so h1 is the newest and h1
        // to h22 is the newest-first order the history must show.
        val recent = (1..22).map { template.copy(orderId = "h$it", timeOfPurchase = now.minus(Duration.ofSeconds(it.toLong())).toString()) }
        // Day 15 of the month two months back keeps the three older orders, minutes apart, inside
        // that month whatever today's date is. For example, if now is March 31, this gives January
        // 15.
        val twoMonthsBack = now.atOffset(ZoneOffset.UTC).minusMonths(2).withDayOfMonth(15).toInstant()
        val older = (1..3).map { template.copy(orderId = "old$it", timeOfPurchase = twoMonthsBack.minus(Duration.ofMinutes(it.toLong())).toString()) }
        (recent + older).forEach { backend.orderBook.addOrder(email, it) }

        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.PROFILE.ordinal + 1).performClick()
        AppDriver.settle(500)
        ProfileScreens.click(main, "Your orders")
        val history = AppDriver.start(AppDriver.nextStarted(main)!!) as OrderListActivity

        // The list mixes MonthlyOrders headers with Order rows, so orders are filtered by type
        // before their ids are compared. The first page holds 20 orders.
        val rows = history.adapter.items!!
        assertEquals(recent.take(20).map { it.orderId }, rows.filterIsInstance<Order>().map { it.orderId })
        val month = rows.first() as MonthlyOrders
        val thisMonth = now.atOffset(ZoneOffset.UTC)
        // The header counts 22 for this month although only 20 of its orders are loaded, so the
        // count is not taken from the rows on screen.
        assertEquals(listOf(thisMonth.year, thisMonth.monthValue, 22), listOf(month.year, month.month, month.count))

        // Scrolling to the end loads the second page: the rest of this month, then the older month.
        val list = history.binding.thirdView as RecyclerView
        // Scrolling to the last row is what asks for the next page; settling lets the request and
        // its reply run.
        list.scrollToPosition(rows.size - 1)
        AppDriver.settle()
        val all = history.adapter.items!!
        assertEquals((recent + older).map { it.orderId }, all.filterIsInstance<Order>().map { it.orderId })
        assertEquals(3, all.filterIsInstance<MonthlyOrders>().size)
        // At least two posts to the order list endpoint show that the second page came from a new
        // request.
        assertTrue(backend.requestLog.count { it == "POST /api/order/v8/" } >= 2)

        // An order opens its order view.
        list.scrollToPosition(1)
        AppDriver.settle(300)
        // Position 0 holds the month header, so position 1 is h1, the newest order.
        list.layoutManager!!.findViewByPosition(1)!!.performClick()
        val opened = AppDriver.nextStarted(history)!!
        assertEquals("h1", opened.getStringExtra("ORDERID"))
        // The template was booked with the default MAGICBAG type, so it opens in the surprise bag
        // screen, where a redeemed order reads Collected.
        val screen = AppDriver.start(opened) as SurpriseBagOrderActivity
        assertTrue(AppDriver.texts(screen).containsAll(listOf("Bread and pastries", "Collected")))
    }
}

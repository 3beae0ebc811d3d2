/*
 * Covers a flash sale's item screen, SeltaRiaItemActivity, from the feed card through checkout to
 * a paid order, and its ended state. sale builds a FlashSaleData at store s2 with start and end
 * relative to now, adds it to the backend and returns it. The item screen and the checkout dialog
 * are read through ComposeNodes, while the feed is searched as views. PaymentStandIn.outcome
 * decides how payment ends, and it is reset after every test.
 */
package app.flashsale

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.content.IntentCompat
import app.backend.FlashSaleData
import app.checkout.ui.PaymentOptionsFragment
import app.model.id.ItemId
import com.app.tgtg.model.remote.item.response.BasicItem
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import java.time.Duration
import java.time.Instant
import app.testing.runPolls
import app.testing.startedFrom
import com.adyen.checkout.components.core.PaymentStandIn
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.order.OrderInfo.OrderInfoState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A flash sale opened from the feed's flash-sale bucket: its item, countdown, stock and checkout. */
@RunWith(RobolectricTestRunner::class)
class FlashSaleItemTest {

    private val backend get() = TestApplication.backend

    /**
     * also adds the sale to the backend and still returns it; the default stock of 3 is what the
     * screen shows as "3 left".
     */
    private fun sale(id: String, name: String, fromNow: Duration, toNow: Duration, stock: Int = 3) =
        FlashSaleData(id, "s2", name, priceMinorUnits = 1000, valueMinorUnits = 3000, stock = stock,
            start = Instant.now().plus(fromNow), end = Instant.now().plus(toNow)).also { backend.flashSales += it }

    @After
    fun unpaidAgain() = PaymentStandIn.reset()

    private fun texts(activity: SeltaRiaItemActivity) = ComposeNodes.texts(ComposeNodes.of(activity))

    @Test
    fun aSaleOfTheFeedOpensWithItsCountdownAndStockAndItsButtonOpensTheCheckout() {
        sale("fs1", "Veg box flash sale", Duration.ofHours(-1), Duration.ofHours(1))
        sale("fs2", "Ended flash sale", Duration.ofHours(-2), Duration.ofMinutes(-1))
        signIn("flash@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        val feed = AppDriver.texts(main)
        assertTrue(feed.toString(), feed.containsAll(listOf("Flash sales", "Veg box flash sale")))
        assertFalse(feed.toString(), feed.contains("Ended flash sale"))

        var card: View? = AppDriver.find(main.window.decorView, "Veg box flash sale")
        // The text view found may not be clickable itself, so the loop climbs parents to the
        // nearest view with a click listener; if none has one, card ends null and the !! fails.
        while (card != null && !card.hasOnClickListeners()) card = card.parent as? View
        card!!.performClick()
        val opened = AppDriver.nextStarted(main)!!
        assertEquals(SeltaRiaItemActivity::class.java.name, opened.component!!.className)
        assertEquals(ItemId("fs1"), IntentCompat.getParcelableExtra(opened, "item_id", ItemId::class.java))

        val item = AppDriver.start(opened) as SeltaRiaItemActivity
        val shown = texts(item)
        assertTrue(shown.toString(), shown.containsAll(listOf("Veg box flash sale", "Green Grocer", "3 left")))
        // Read about an hour before the end, the countdown starts with "Ends in 59:", or "Ends in
        // 1:00:" in the first second.
        assertTrue(shown.toString(), shown.any { it.startsWith("Ends in 59:") || it.startsWith("Ends in 1:00:") })

        ComposeNodes.click(ComposeNodes.of(item), "Reserve")
        // The checkout the item view opens, for the sale's item, with the sale's payment methods.
        val checkout = item.supportFragmentManager.findFragmentByTag("CHECKOUT") as PaymentOptionsFragment
        // The checkout fragment carries the sale as a BasicItem argument under "item", and its id
        // must be the sale's.
        assertEquals(ItemId("fs1"), checkout.requireArguments().getParcelable<BasicItem>("item")!!.information.itemId)
        assertTrue(ComposeNodes.texts(ComposeNodes.ofDialog()).toString(), ComposeNodes.texts(ComposeNodes.ofDialog()).contains("Checkout"))
        // The payment methods are requested for the sale's id, fs1.
        assertTrue(backend.requestLog.toString(), backend.requestLog.contains("POST /api/paymentMethod/v2/item/fs1"))

        // The sale checks out as its item type says: quantity, its price from the stand-in, the
        // chosen method, pay; a paid order opens the post-purchase screen.
        PaymentStandIn.outcome = PaymentStandIn.Outcome.AUTHORISED
        // "+" raises the quantity to 2; at 1000 minor units each that is 2000 minor units, shown
        // as "Total: €20".
        ComposeNodes.click(ComposeNodes.ofDialog(), "+")
        ComposeNodes.click(ComposeNodes.ofDialog(), "Choose a payment method")
        ComposeNodes.click(ComposeNodes.ofDialog(), "CREDITCARD")
        val page = ComposeNodes.texts(ComposeNodes.of(checkout.requireDialog().window!!.decorView))
        assertTrue(page.toString(), page.containsAll(listOf("Quantity: 2", "Total: €20", "CREDITCARD", "Reserve and pay")))
        ComposeNodes.click(ComposeNodes.of(checkout.requireDialog().window!!.decorView), "Reserve and pay")
        // The polls started from the item screen are run before the backend order is read.
        runPolls(startedFrom(item))
        // single fails unless exactly one checkout order exists for fs1.
        val order = backend.checkout.checkoutOrders.values.single { it.itemId == "fs1" }
        assertEquals(OrderInfoState.COMPLETED, order.state)
        assertEquals(2, order.quantity)
        assertEquals(PostPurchaseActivity::class.java.name, AppDriver.nextStarted(item)!!.component!!.className)
    }

    @Test
    fun aSaleEndsWhenItsCountdownRunsOutAndAnEndedSaleCannotBeBought() {
        sale("fs3", "Last minute sale", Duration.ofHours(-1), Duration.ofSeconds(20))
        sale("fs4", "Ended flash sale", Duration.ofHours(-2), Duration.ofMinutes(-1))
        signIn("flash@example.com")
        // Opens the item screen directly by intent with the ItemId extra, without going through
        // the feed.
        fun open(id: String) = AppDriver.start(
            Intent(RuntimeEnvironment.getApplication(), SeltaRiaItemActivity::class.java).putExtra("item_id", ItemId(id))
        ) as SeltaRiaItemActivity

        val ended = open("fs4")
        assertTrue(texts(ended).toString(), texts(ended).containsAll(listOf("Ended flash sale", "This flash sale has ended")))
        val reserve = ComposeNodes.of(ended).first { "Reserve" in ComposeNodes.textOf(it) }
        // The disabled flag may sit on the text node or on an ancestor, so the check walks from
        // the "Reserve" node up through its parents.
        assertTrue(generateSequence(reserve) { it.parent }.any { SemanticsProperties.Disabled in it.config })

        val running = open("fs3")
        assertTrue(texts(running).toString(), texts(running).contains("3 left"))
        // With 20 seconds left the countdown reads "Ends in 00:ss"; the part after the last colon
        // gives the seconds, e.g. "Ends in 00:19" gives 19.
        val secondsLeft = texts(running).single { it.startsWith("Ends in 00:") }.substringAfterLast(':').toLong()
        // Settles those seconds plus two more, e.g. 21 s for 19, so the end has passed; the ended
        // text then replaces the stock line.
        AppDriver.settle((secondsLeft + 2) * 1000)
        assertTrue(texts(running).toString(), texts(running).contains("This flash sale has ended"))
        assertFalse(texts(running).toString(), texts(running).contains("3 left"))
    }
}

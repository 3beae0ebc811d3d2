/*
 * Checks what happens when the app comes back from a payment sent to the bank's page.
 * redirectToBank leaves the order reserved and a pending payment request in UserPrefs. The test
 * then sets PaymentStandIn's outcome, returnToApp starts the app again, and runPolls waits until
 * the stated result holds. A request older than twelve minutes is not resumed, and the app opens
 * its main screen instead.
 */
package app.checkout

import android.content.Intent
import app.auth2.PendingPaymentRequest
import app.auth2.UserPrefs
import app.testing.AppDriver
import app.testing.assertPaidOnPostPurchase
import app.testing.TestApplication
import app.testing.openCheckout
import app.testing.redirectToBank
import app.testing.returnToApp
import app.testing.runPolls
import app.testing.signIn
import app.testing.startedFrom
import com.adyen.checkout.components.core.PaymentStandIn
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.order.OrderInfo.OrderInfoState
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Coming back to the app from a payment redirect. */
@RunWith(RobolectricTestRunner::class)
class ResumePaymentTest {

    private val backend get() = TestApplication.backend
    private val bread get() = backend.items.first { it.id == "101" }

    /**
     * PaymentStandIn is shared between tests, so its outcome is reset after each one.
     */
    @After
    fun unpaidAgain() = PaymentStandIn.reset()

    @Test
    fun aPaymentRedirectedWithinTwelveMinutesResumesOnReturnAndEndsPaid() {
        val item = openCheckout("redirect@example.com")

        val page = redirectToBank(item)
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString, page.dataString!!.contains("/payment/redirect/"))
        val order = backend.checkout.checkoutOrders.values.single()
        assertEquals(OrderInfoState.RESERVED, order.state)
        // One bag held out of 4 leaves 3 while the order waits at the bank.
        assertEquals(3, bread.stock)
        // The pending request stored for the resume carries this order's id.
        assertEquals(order.order.orderId, UserPrefs.getPaymentRequest().orderId)

        // The bank's page authorises the payment; the app is started again.
        PaymentStandIn.outcome = PaymentStandIn.Outcome.AUTHORISED
        val resumed = returnToApp()
        // The resume brings the user back to the item screen, not the main one.
        assertTrue(resumed.toString(), resumed is ItemViewActivity)
        runPolls(startedFrom(resumed))

        assertPaidOnPostPurchase(resumed)
        // Once the order is paid, the stored request's order id is emptied.
        assertEquals("", UserPrefs.getPaymentRequest().orderId)
    }

    @Test
    fun aPaymentRefusedAtTheBankEndsOnReturnWithTheOrderAbortedAndTheStockBack() {
        val item = openCheckout("bankrefused@example.com")
        redirectToBank(item)
        val order = backend.checkout.checkoutOrders.values.single()
        assertEquals(3, bread.stock)

        PaymentStandIn.outcome = PaymentStandIn.Outcome.REFUSED
        val resumed = returnToApp()
        // Polls until the backend stops holding the reserved bag for the refused order.
        runPolls { !order.stockHeld }

        assertEquals(OrderInfoState.PAYMENT_FAILED, order.state)
        assertEquals(false, order.stockHeld)
        // Stock goes back from 3 to 4.
        assertEquals(4, bread.stock)
        assertEquals(null, AppDriver.nextStarted(resumed))
    }

    @Test
    fun aReturnAfterTwelveMinutesStartsTheAppNormally() {
        signIn("late@example.com")
        UserPrefs.setPaymentRequest(
            PendingPaymentRequest(
                timestamp = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(13),
                returnUrl = "adyencheckout://com.app.tgtg.itemview",
                itemId = "101",
                hasBeenRedirected = true,
                orderId = "co1",
                paymentId = "p-co1",
            )
        )
        val first = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent()))
        assertTrue(first.toString(), first is MainActivity)
    }
}

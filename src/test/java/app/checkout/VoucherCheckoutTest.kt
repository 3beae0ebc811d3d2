/*
 * Checks paying for a 35 bag with a voucher the backend gives the user before the checkout opens.
 * Each test waits for the voucher's amount left to show, taps the voucher, waits for the total to
 * be priced again, and pays. The backend's order, and the voucher's state, remaining amount and
 * usages, are checked afterwards.
 */
package app.checkout

import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.openCheckout
import app.testing.reserveAndPay
import app.testing.startedFrom
import com.adyen.checkout.components.core.PaymentStandIn
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.order.OrderInfo.OrderInfoState
import com.app.tgtg.model.remote.voucher.VoucherState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paying a bag partly or wholly with a voucher of the user, from the item's checkout. */
@RunWith(RobolectricTestRunner::class)
class VoucherCheckoutTest {

    private val backend get() = TestApplication.backend

    @After
    fun unpaidAgain() = PaymentStandIn.reset()

    private fun texts() = ComposeNodes.texts(ComposeNodes.ofDialog())

    /**
     * single fails the test if the sheet shows no total or more than one.
     */
    private fun total() = texts().single { it.startsWith("Total: ") }

    /** The voucher's prices arrive after its choice shows (later on a busy machine); the amount left shows with them. */
    private fun voucherPricesShown() = AppDriver.settleUntil { texts().any { it.startsWith("Voucher amount available: ") } }

    @Test
    fun aSmallerVoucherIsUsedUpOnTheOrderAndTheCardPaysTheRest() {
        PaymentStandIn.outcome = PaymentStandIn.Outcome.AUTHORISED
        val email = "saver@example.com"
        // 1000 minor units is 10. Applied to 35 it leaves 25 to pay, which is the 2500 minor units
        // asserted as the order total.
        val voucher = backend.rewards.addVoucherCode("TENOFF", "Ten off", 1000, owner = email)
        val item = openCheckout(email)
        assertTrue(texts().toString(), texts().contains("Use voucher: Ten off"))
        assertTrue(total(), total().contains("35"))

        voucherPricesShown()
        ComposeNodes.click(ComposeNodes.ofDialog(), "Use voucher: Ten off")
        // The prices are asked again for the voucher (later on a busy machine).
        AppDriver.settleUntil { texts().any { it.startsWith("Total: ") && it.contains("25") } }
        assertTrue(total(), total().contains("25"))
        ComposeNodes.click(ComposeNodes.ofDialog(), "IDEAL")
        reserveAndPay(startedFrom(item))

        val order = backend.checkout.checkoutOrders.values.single()
        assertEquals(OrderInfoState.COMPLETED, order.state)
        assertEquals(2500L, order.order.totalPrice.minorUnits)
        assertEquals(VoucherState.USED, voucher.state)
        // The whole 10 is spent, so the voucher ends USED with nothing left and one usage pointing
        // at this order.
        assertEquals(0L, voucher.left.minorUnits)
        assertEquals(order.order.orderId, voucher.usages.single().orderId)
        assertEquals(PostPurchaseActivity::class.java.name, AppDriver.nextStarted(item)?.component?.className)
    }

    @Test
    fun aLargerVoucherPaysTheWholeOrderWithoutACardAndKeepsTheRest() {
        // No card payment is set to succeed: the voucher alone pays.
        val email = "gift@example.com"
        // 5000 minor units is 50, which covers the 35 bag: the order total becomes 0, and 1500
        // stays on the voucher, which remains ACTIVE.
        val voucher = backend.rewards.addVoucherCode("GIFT50", "Gift card", 5000, owner = email)
        openCheckout(email)
        voucherPricesShown()
        ComposeNodes.click(ComposeNodes.ofDialog(), "Use voucher: Gift card")
        // The exact total is not checked here, only that it no longer shows 35.
        AppDriver.settleUntil { texts().any { it.startsWith("Total: ") && !it.contains("35") } }
        assertTrue(total(), !total().contains("35"))
        // No activity start is awaited. The flow is done once the backend's single order is
        // completed.
        reserveAndPay { backend.checkout.checkoutOrders.values.singleOrNull()?.state == OrderInfoState.COMPLETED }

        val order = backend.checkout.checkoutOrders.values.single()
        assertEquals(OrderInfoState.COMPLETED, order.state)
        assertEquals(0L, order.order.totalPrice.minorUnits)
        assertEquals(VoucherState.ACTIVE, voucher.state)
        assertEquals(1500L, voucher.left.minorUnits)
    }
}

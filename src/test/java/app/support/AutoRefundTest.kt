/*
 * Checks the automatic refund path. Support is contacted about an order the backend marks
 * refundable, and sending the form must start AutoRefundActivity. The choice made there is stored
 * on the support request and applied to the order. reportProblemWithRefundableOrder walks from
 * sign-in through the help page and contact form and returns the refund screen's intent. Each test
 * starts that intent, sometimes twice, to choose, go back or choose again.
 */
package app.support

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import app.helpdesk.HelpDeskBuilder
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskTopic
import app.profile.ProfileScreens
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.support.RefundType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Auto-refund: contacting support about an order the stand-in refunds automatically leads to the
 * refund choice, which the stand-in stores and applies to the order; a second choice is refused.
 */
@RunWith(RobolectricTestRunner::class)
class AutoRefundTest {

    private val backend get() = TestApplication.backend
    private val email = "refund@example.com"

    /** Contacts support about a refundable order from its help page, as the order screen opens it; returns the refund screen's intent. */
    private fun reportProblemWithRefundableOrder(): Intent {
        signIn(email)
        val order = backend.createOrder(email, "101")
        // Listing the order id here makes the backend treat the request as refundable, so the send
        // leads to AutoRefundActivity.
        backend.support.refundableOrders += order.orderId
        // The launcher is followed first, bringing the app to its signed-in main screen before the
        // help page is started on top.
        AppDriver.follow(AppDriver.start(AppDriver.launcherIntent()))
        val app = RuntimeEnvironment.getApplication()
        // The help page the order screen's help action opens for its order.
        val page = HelpDeskObject(R.string.helpdesk_help_center, HelpDeskTopic.ORDER, arrayListOf(HelpDeskBuilder.createDeliveryHelpQuestion()), order)
        val help = AppDriver.start(Intent(app, HelpCenterActivity::class.java).putExtra("helpcenter", page))
        ComposeNodes.click(ComposeNodes.of(help), "Problem with a delivery")
        ComposeNodes.click(ComposeNodes.of(help), "Contact us")
        val contactIntent = AppDriver.nextStarted(help)!!
        assertEquals(ContactUsActivity::class.java.name, contactIntent.component!!.className)
        val contact = AppDriver.start(contactIntent)
        contact.findViewById<EditText>(R.id.contact_us_message).setText("The bag never arrived")
        ProfileScreens.click(contact, "Send", 1500)
        // The single support request must carry this order's id. Each test later reads the refund
        // choice from this same request.
        assertEquals(order.orderId, backend.support.requests.single().request.orderId)
        val refund = AppDriver.nextStarted(contact)!!
        assertEquals(AutoRefundActivity::class.java.name, refund.component!!.className)
        return refund
    }

    private fun orderState() = backend.orders[email]!!.single().state

    @Test
    fun theChosenRefundIsStoredAndTheOrderIsRefunded() {
        val screen: Activity = AppDriver.start(reportProblemWithRefundableOrder())
        assertTrue(AppDriver.texts(screen).containsAll(listOf("Get a voucher", "Money back to my payment method")))
        ProfileScreens.click(screen, "Money back to my payment method", 1000)

        assertEquals(RefundType.ORIGINAL_PAYMENT, backend.support.requests.single().refundChoice)
        assertEquals(OrderState.AUTO_REFUNDED, orderState())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backLeavesTheScreenWithoutAChoice() {
        val screen = AppDriver.start(reportProblemWithRefundableOrder()) as AutoRefundActivity
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        // Backing out finishes the screen but leaves refundChoice null, so leaving sends no
        // choice.
        assertEquals(null, backend.support.requests.single().refundChoice)
    }

    @Test
    fun aSecondChoiceForTheSameRequestIsRefused() {
        val intent = reportProblemWithRefundableOrder()
        // Each start uses a copy of the same intent, so both screens refer to the same support
        // request.
        ProfileScreens.click(AppDriver.start(Intent(intent)), "Get a voucher", 1000)
        assertEquals(RefundType.VOUCHER, backend.support.requests.single().refundChoice)

        val again = AppDriver.start(Intent(intent))
        ProfileScreens.click(again, "Money back to my payment method", 1000)
        // The second choice must leave VOUCHER stored, show the error toast and keep the screen
        // open, so a refused choice is neither applied nor treated as done.
        assertEquals(RefundType.VOUCHER, backend.support.requests.single().refundChoice)
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
        assertFalse(again.isFinishing)
    }
}

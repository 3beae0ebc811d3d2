/*
 * Robolectric tests of what follows a paid order. buy makes the payment succeed, opens the
 * checkout, pays, and returns the PostPurchaseActivity intent the checkout started. Tests start
 * that intent, sometimes twice, to see which prompts appear. Tests change the system notification
 * setting, the notification permission and the user's stored fields, then step through the prompts
 * with tap. assertLeftForMain checks that the page started MainActivity with a purchase-complete
 * action, and it is checked again each time the page is reopened.
 */
package app.postpurchase

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.openCheckout
import app.testing.reserveAndPay
import app.testing.startedFrom
import app.util.Action
import com.adyen.checkout.components.core.PaymentStandIn
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After a paid order: the success page, share, and the prompts the post-purchase flow picks. */
@RunWith(RobolectricTestRunner::class)
class PostPurchaseTest {

    private val backend get() = TestApplication.backend

    /**
     * Resets the static payment outcome after every test.
     */
    @After
    fun unpaidAgain() = PaymentStandIn.reset()

    /** Signs [email] in and buys "Bread and pastries" with a paid payment; the intent the checkout starts. */
    private fun buy(email: String, before: () -> Unit = {}): Intent {
        // Set before the checkout opens so that reserveAndPay sees an authorised payment.
        PaymentStandIn.outcome = PaymentStandIn.Outcome.AUTHORISED
        // The before hook is passed on to openCheckout, which lets a test change the user before
        // buying.
        val item = openCheckout(email, before)
        reserveAndPay(startedFrom(item))
        // Before returning, also checks that the started intent targets PostPurchaseActivity.
        return AppDriver.nextStarted(item)!!.also { assertEquals(PostPurchaseActivity::class.java.name, it.component!!.className) }
    }

    /**
     * Disables notifications on Robolectric's shadow NotificationManager. The tests call this
     * after buy and before the post-purchase page starts.
     */
    private fun notificationsOff() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .setNotificationsEnabled(false)

    private fun tap(activity: Activity, text: String) {
        // Waits until the text is on screen, since a prompt can appear only after the previous
        // step settles.
        AppDriver.settleUntil { AppDriver.find(activity.window.decorView, text) != null }
        AppDriver.find(activity.window.decorView, text)!!.performClick()
        AppDriver.settle()
    }

    /** The flow left for the main screen with a purchase-complete action. */
    private fun assertLeftForMain(post: Activity) {
        // The intent the post-purchase page started; a null here fails the test.
        val main = AppDriver.nextStarted(post)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(Action.PURCHASE_COMPLETE, main.getSerializableExtra("ACTION"))
    }

    @Test
    fun aPaidOrderShowsTheSuccessPageWithShareThenTheMainScreen() {
        val post = AppDriver.start(buy("pat@example.com"))
        AppDriver.settle()
        val texts = AppDriver.texts(post)
        assertTrue(texts.toString(), texts.containsAll(listOf("Your order is confirmed", "Tell a friend about it", "Share", "Done")))
        // MainActivity has already been started while the success page is showing.
        assertLeftForMain(post)
        // Share opens the system share sheet with the bought item's link.
        tap(post, "Share")
        // The share sheet's intent wraps the send intent in EXTRA_INTENT, and the link is read
        // from that inner intent.
        val shared = AppDriver.nextStarted(post)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared link ends with the bought item's path, /item/101/.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!, shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/item/101/"))
    }

    @Test
    fun aPhoneNumberGivenInThePromptIsSavedAndNotAskedForAgain() {
        val email = "phoebe@example.com"
        val intent = buy(email)
        notificationsOff()
        val post = AppDriver.start(intent)
        AppDriver.settle()
        assertTrue(AppDriver.texts(post).toString(), AppDriver.texts(post).containsAll(listOf("Stay in the loop", "Not now")))
        tap(post, "Not now")
        // Notifications stay off: the phone explanation says why the number helps, then its prompt asks for it.
        assertTrue(AppDriver.texts(post).toString(), AppDriver.texts(post).containsAll(listOf("Never miss your pickup", "Add phone number", "Skip")))
        // The phone field does not exist until "Add phone number" is tapped.
        assertEquals(null, post.findViewById<View>(R.id.phoneInput))
        tap(post, "Add phone number")

        post.findViewById<EditText>(R.id.phoneInput).setText("12345678")
        post.findViewById<View>(R.id.continueButton).performClick()
        AppDriver.settle()
        assertEquals("12345678", backend.users[email]!!.phoneNumber)
        // Only the digits were typed, so the country code was filled in by the app.
        assertEquals("+45", backend.users[email]!!.phoneCountryCode)
        assertLeftForMain(post)

        // Opened again for the order: the notification prompt still applies, the phone prompt no longer.
        val again = AppDriver.start(intent)
        AppDriver.settle()
        tap(again, "Not now")
        // With a number now saved, the phone field no longer appears.
        assertEquals(null, again.findViewById<View>(R.id.phoneInput))
        assertLeftForMain(again)
    }

    @Test
    fun notificationsTurnedOnInThePromptAreSavedWithTheUser() {
        val email = "nora@example.com"
        val intent = buy(email)
        notificationsOff()
        // The permission is granted while notifications stay disabled at the NotificationManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val post = AppDriver.start(intent)
        AppDriver.settle()
        tap(post, "Turn on notifications")
        // Turning notifications on is saved as an opt-in on the user.
        assertEquals(true, backend.users[email]!!.pushNotificationsOptIn)
        // Next comes the phone explanation (no number yet, notifications still off at the system).
        assertTrue(AppDriver.texts(post).toString(), AppDriver.texts(post).contains("Never miss your pickup"))
        tap(post, "Add phone number")
        assertTrue(post.findViewById<View>(R.id.phoneInput) != null)
    }

    @Test
    fun skippingThePhoneExplanationLeavesOutThePhonePrompt() {
        val email = "sid@example.com"
        val intent = buy(email)
        notificationsOff()
        val post = AppDriver.start(intent)
        AppDriver.settle()
        tap(post, "Not now")
        tap(post, "Skip")
        assertEquals(null, post.findViewById<View>(R.id.phoneInput))
        assertEquals(null, backend.users[email]!!.phoneNumber)
        assertLeftForMain(post)
    }

    @Test
    fun aUserWithoutAnEmailGetsTheConfirmationMailedAndIsNotAskedAgain() {
        val email = "mailless@example.com"
        // Runs before the checkout and replaces the user with a copy whose email is null.
        val intent = buy(email) { backend.users[email] = backend.addUser(email).copy(email = null) }
        val post = AppDriver.start(intent)
        AppDriver.settle()
        val input = post.findViewById<EditText>(R.id.emailInput)
        input.setText("new.address@example.com")
        post.findViewById<View>(R.id.confirmButton).performClick()
        AppDriver.settle()
        // The intent's RECEIPT_ID is the order id under which the confirmation mail is recorded.
        val receipt = intent.getStringExtra("RECEIPT_ID")!!
        assertEquals(listOf(receipt to "new.address@example.com"), backend.postPurchase.confirmationMails.map { it.orderId to it.address })
        assertEquals("new.address@example.com", backend.users[email]!!.email)
        assertLeftForMain(post)

        val again = AppDriver.start(intent)
        AppDriver.settle()
        assertEquals(null, again.findViewById<View>(R.id.emailInput))
        assertLeftForMain(again)
        // Reopening the page sent no second mail.
        assertFalse(backend.postPurchase.confirmationMails.size > 1)
    }
}

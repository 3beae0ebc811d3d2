/*
 * Robolectric tests of donating to a store's charity from the discover feed. donate seeds a
 * donation for store s1, launches the app and scrolls the feed until the donation card appears. It
 * clicks the card, starts DonationActivity, picks the amount whose label contains "15", and hands
 * payment to reserveAndPay, expecting either a started activity or the refusal dialog.
 * PaymentStandIn.outcome is static state that picks the payment result, so @After resets it. Tests
 * then check the backend's recorded donations and the next activity started.
 */
package app.postpurchase

import android.os.Looper
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.dialogShows
import app.testing.reserveAndPay
import app.testing.signIn
import app.testing.startedFrom
import com.adyen.checkout.components.core.PaymentStandIn
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Donating to a store's food charity: pick an amount, pay through the checkout, the donation success page. */
@RunWith(RobolectricTestRunner::class)
class DonationTest {

    private val backend get() = TestApplication.backend

    /**
     * Runs after every test so an outcome set by one test does not carry into the next.
     */
    @After
    fun unpaidAgain() = PaymentStandIn.reset()

    private fun texts() = ComposeNodes.texts(ComposeNodes.ofDialog())

    /** Opens the donation of the store s1 from the discover feed's card, picks the amount of three steps and pays. */
    private fun donate(email: String, paid: Boolean): DonationActivity {
        signIn(email)
        // Each step of the donation costs 500 minor units. Picking three steps later gives 3 × 500
        // = 1500.
        backend.postPurchase.addDonation("s1", "City Food Bank", 500)
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent()))
        // The donation card may lie below the feed's first screen.
        val feed = generateSequence(AppDriver.find(main.window.decorView, "Nearby")) { it.parent as? android.view.View }
            .first { it is androidx.recyclerview.widget.RecyclerView }
        // Each failed check scrolls the feed 400 px and returns false, so settleUntil checks again
        // after the scroll.
        AppDriver.settleUntil { AppDriver.find(main.window.decorView, "Donate to City Food Bank") != null || run { feed.scrollBy(0, 400); false } }
        var card = AppDriver.find(main.window.decorView, "Donate to City Food Bank")
        // The found view holds the text. The loop climbs to the nearest ancestor with a click
        // listener, which is the clickable card.
        while (card != null && !card.hasOnClickListeners()) card = card.parent as? android.view.View
        card!!.performClick()
        // This is the intent the card's click started from main.
        val screen = AppDriver.start(AppDriver.nextStarted(main)!!) as DonationActivity
        // The header comes in with the screen's entry animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        AppDriver.settle()
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("City Food Bank"))
        // The positive button opens the dialog in which the amount is chosen.
        screen.binding.btnPositive.performClick()
        AppDriver.settle()
        assertTrue(texts().toString(), texts().contains("Choose how much to give"))
        // single fails if no option, or more than one, contains "15".
        ComposeNodes.click(ComposeNodes.ofDialog(), texts().single { it.contains("15") })
        AppDriver.settle()
        // For a paid donation the payment must start an activity from the donation screen;
        // otherwise it must show the refusal text.
        reserveAndPay(if (paid) startedFrom(screen) else dialogShows("The payment was refused and your reservation was released."))
        return screen
    }

    @Test
    fun aPaidDonationIsRecordedAndShowsTheDonationSuccessPage() {
        PaymentStandIn.outcome = PaymentStandIn.Outcome.AUTHORISED
        val screen = donate("giver@example.com", paid = true)
        val donation = backend.postPurchase.donations("giver@example.com").single()
        assertEquals(3, donation.quantity)
        // 3 steps × 500 = 1500 minor units.
        assertEquals(1500L, donation.totalPrice!!.minorUnits)

        val started = AppDriver.nextStarted(screen)!!
        assertEquals(PostPurchaseActivity::class.java.name, started.component!!.className)
        // The success page is PostPurchaseActivity with the IS_DONATION flag set.
        assertTrue(started.getBooleanExtra("IS_DONATION", false))
        val post = AppDriver.start(started)
        AppDriver.settle()
        assertTrue(AppDriver.texts(post).toString(), AppDriver.texts(post).containsAll(listOf("Thank you for your donation", "Continue")))
    }

    @Test
    fun anUnpaidDonationIsRefusedAndNotRecorded() {
        // The outcome is left at its reset value, under which this test expects a refusal.
        val screen = donate("nopay@example.com", paid = false)
        assertTrue(texts().toString(), texts().contains("The payment was refused and your reservation was released."))
        assertTrue(backend.postPurchase.donations("nopay@example.com").isEmpty())
        // No activity was started after the refusal.
        assertEquals(null, AppDriver.nextStarted(screen))
        // Donate can be used again after the refusal.
        assertTrue(screen.binding.btnPositive.isEnabled)
    }
}

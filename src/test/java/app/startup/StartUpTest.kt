/*
 * Checks where the launcher sends the user. Without a session it goes to the login screen with its
 * sign-in buttons, and with one to the main screen. A payment left pending in UserPrefs is resumed
 * only while it is recent, and a link opened while signed in goes to the screen it names. Each
 * test starts the launcher or link intent through AppDriver, then reads the next started activity
 * or follows the chain to its final screen.
 */
package app.startup

import android.content.Intent
import android.net.Uri
import app.auth2.PendingPaymentRequest
import app.auth2.UserPrefs
import app.testing.AppDriver
import app.testing.signIn
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: the launcher's routing as SplashStartHandler and SplashNavigation hold it. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    @Test
    fun withoutSessionTheLauncherOpensTheLandingPageWithItsButtons() {
        val screen = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent()))
        assertEquals(LoginActivity::class.java, screen.javaClass)
        val texts = AppDriver.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Continue with Google", "Continue with Facebook", "Continue with email")))
    }

    @Test
    fun withSessionTheLauncherOpensTheMainScreen() {
        signIn()
        val screen = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent()))
        assertEquals(MainActivity::class.java, screen.javaClass)
    }

    @Test
    fun aPaymentLeftUnderTwelveMinutesAgoResumes() {
        signIn()
        // Five minutes back is inside the resume window. The stored return URL picks the target:
        // ItemViewActivity for the item-view URL, and DonationActivity with resumePaymentFlow true
        // for the donation URL.
        val fiveMinutesAgo = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5)
        UserPrefs.setPaymentRequest(PendingPaymentRequest(fiveMinutesAgo, "adyencheckout://com.app.tgtg.itemview", "item-1"))
        val itemView = AppDriver.nextStarted(AppDriver.start(AppDriver.launcherIntent()))!!
        assertEquals(ItemViewActivity::class.java.name, itemView.component!!.className)

        UserPrefs.setPaymentRequest(PendingPaymentRequest(fiveMinutesAgo, "adyencheckout://com.app.tgtg.donation", "item-1"))
        val donation = AppDriver.nextStarted(AppDriver.start(AppDriver.launcherIntent()))!!
        assertEquals(DonationActivity::class.java.name, donation.component!!.className)
        assertTrue(donation.getBooleanExtra("resumePaymentFlow", false))
    }

    @Test
    fun aPaymentLeftTwelveMinutesAgoIsNotResumed() {
        signIn()
        // Exactly twelve minutes is already too old, so the launcher goes on to MainActivity.
        // Together with the five-minute test, this places the limit between five and twelve
        // minutes, with twelve itself excluded.
        val twelveMinutesAgo = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(12)
        UserPrefs.setPaymentRequest(PendingPaymentRequest(twelveMinutesAgo, "adyencheckout://com.app.tgtg.itemview", "item-1"))
        val next = AppDriver.nextStarted(AppDriver.start(AppDriver.launcherIntent()))!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aLinkOpenedWhileSignedInRunsItsAction() {
        signIn()
        // The link's path names notification settings, and the followed chain must end on
        // NotificationSettingsActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.app.example/me/settings/notifications"))
        val screen = AppDriver.follow(AppDriver.start(link))
        assertEquals(NotificationSettingsActivity::class.java, screen.javaClass)
    }
}

/*
 * Reaches the Legal screen from the Profile tab under Robolectric and checks the privacy policy
 * page, a data export request, and the tracking choice's effect on the event tracking manager. It
 * also checks the cookie consent dialog that the splash screen raises at start. openLegal and open
 * chain activity starts by hand through AppDriver, checking each recorded intent's target before
 * starting it. startUnanswered writes the saved-consent flag back to false, so each splash it
 * starts asks again. tracking() and privacy() fetch the app component's objects anew on every
 * call.
 */
package app.support

import android.app.Activity
import android.content.DialogInterface
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.profile.ProfileScreens
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.appComponent
import app.testing.signIn
import app.tracking.EventTrackingManager
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.webview.WebViewActivity
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.auth2.RewardKeyDefaults
import app.auth2.WriteFlagAction
import app.consent.CookieConsentDialog
import com.app.tgtg.activities.login.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull

/** Legal, opened from the Profile tab: the privacy policy page, a privacy request and the tracking consent. */
@RunWith(RobolectricTestRunner::class)
class LegalPrivacyTest {

    private val backend get() = TestApplication.backend
    private val email = "legal@example.com"

    private fun openLegal(): Activity {
        signIn(email)
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle(500)
        ProfileScreens.click(main, "Legal")
        // Starts the intent that the Legal row recorded, and also asserts that the result is the
        // Legal screen while still returning it.
        return AppDriver.start(AppDriver.nextStarted(main)!!).also { assertTrue(it is LegalActivity) }
    }

    private fun open(from: Activity, row: String, screen: Class<*>): Activity {
        ProfileScreens.click(from, row)
        val intent = AppDriver.nextStarted(from)!!
        // The row text is the assertion message, so a failure names the row that opened the wrong
        // screen.
        assertEquals(row, screen.name, intent.component!!.className)
        return AppDriver.start(intent)
    }

    /**
     * Read through the provider on each call, so every check sees the manager's current state; the
     * cast fails if the binding is not an EventTrackingManager.
     */
    private fun tracking() = appComponent().eventTrackingManagerProvider.get() as EventTrackingManager

    @Test
    fun thePrivacyPolicyOpensTheStandInsPageAndAnExportIsRequestedThere() {
        val legal = openLegal()
        val policy = open(legal, "Privacy policy", WebViewActivity::class.java) as WebViewActivity
        // The expected address is the backend's base URL plus the page path and a webview=1 query;
        // lastLoadedUrl holds only the most recent load.
        assertEquals(backend.url + "pages/privacy?webview=1", shadowOf(policy.binding.webView as WebView).lastLoadedUrl)

        val export = open(legal, "Get a copy of my data", PrivacyActionActivity::class.java)
        // Confirm raises an AlertDialog, and its positive button sends the request, which the
        // settle gives a second to reach the backend.
        ProfileScreens.click(export, "Confirm")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle(1000)
        // Exactly one export request must exist, addressed to the signed-in email.
        assertEquals(listOf(email), backend.profile.exportRequests.map { it.sendTo })
        assertTrue(export.isFinishing)
    }

    @Test
    fun theTrackingChoiceIsStoredAndTheTrackingCodeFollowsIt() {
        val legal = openLegal()
        // Each choice reopens the consent screen from the same Legal activity; the 1000 ms settle
        // after the tap lets the choice reach the tracking manager.
        ProfileScreens.click(open(legal, "Privacy settings", TrackingConsentActivity::class.java), "Decline", 1000)
        // Declining must leave both the stored consent and active tracking off.
        assertFalse(tracking().consentSource.isConsentGiven())
        assertFalse(tracking().isTracking)

        ProfileScreens.click(open(legal, "Privacy settings", TrackingConsentActivity::class.java), "Accept", 1000)
        assertTrue(tracking().consentSource.isConsentGiven())
        assertTrue(tracking().isTracking)
    }

    private fun privacy() = appComponent().rewardKeyDefaultsProvider.get() as RewardKeyDefaults

    /** Starts the app as on a first run: the consent question not yet answered. */
    private fun startUnanswered(): SplashActivity {
        // The flag write runs to completion before the launcher starts, so the splash reads the
        // answer as not yet given.
        runBlocking { WriteFlagAction(privacy(), false)() }
        return AppDriver.start(AppDriver.launcherIntent()) as SplashActivity
    }

    private fun consentDialog(splash: SplashActivity) =
        splash.supportFragmentManager.findFragmentByTag("Cookies Fragment") as CookieConsentDialog

    @Test
    fun theStartAsksForCookieConsentOnceAndTheTrackingCodeReadsTheAnswer() {
        signIn(email)
        val splash = startUnanswered()
        val dialog = consentDialog(splash)
        // The dialog's view model must record that the app start raised it.
        assertTrue(dialog.viewModel.isFromAppStart)
        // A null here means neither the splash nor the application has started another activity
        // yet.
        assertNull("the start waits for the answer", AppDriver.nextStarted(splash))
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button declines; after settling, the splash moves on to the main screen,
        // the answer is saved and tracking stays off.
        AppDriver.settle(500)
        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted(splash)!!.component!!.className)
        assertTrue(privacy().isConsentSaved)
        assertFalse(tracking().consentSource.isConsentGiven())
        assertFalse(tracking().isTracking)

        // Answered: the next start goes on without asking.
        val again = AppDriver.start(AppDriver.launcherIntent())
        // A null lookup means the second start, made after the saved answer, raised no dialog.
        assertNull(again.let { (it as SplashActivity).supportFragmentManager.findFragmentByTag("Cookies Fragment") })
        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted(again)!!.component!!.className)

        // Writing the flag back to false brings the dialog back, so the accept path runs on a
        // fresh splash.
        val third = startUnanswered()
        (consentDialog(third).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle(500)
        // The positive button accepts, and both consent and tracking turn on.
        assertTrue(tracking().consentSource.isConsentGiven())
        assertTrue(tracking().isTracking)
        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted(third)!!.component!!.className)
    }

    @Test
    fun signedOutBackLeavesTheQuestionOpenForTheNextStart() {
        // No signIn here, so this start runs signed out.
        val splash = startUnanswered()
        // Called directly, as the system back gesture would call it on the dialog.
        consentDialog(splash).handleBackInvoked()
        AppDriver.settle(500)
        // Back sends the signed-out start to login, and the consent flag stays unsaved, so the
        // next start asks again.
        assertEquals(LoginActivity::class.java.name, AppDriver.nextStarted(splash)!!.component!!.className)
        assertFalse(privacy().isConsentSaved)
    }
}

/*
 * Robolectric tests of the manage-account screen, opened from MainActivity's profile tab.
 * openManageAccount signs in, switches tabs, clicks "Manage account" and starts the activity that
 * click launched. The export test checks backend.profile.exportRequests. The deletion test goes
 * through an AlertDialog twice, first cancelling and then confirming. It then checks the backend's
 * users, the session read from the app component, and the LoginActivity intent that was started.
 */
package app.profile

import android.app.Activity
import android.content.DialogInterface
import app.auth2.AuthSession
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.appComponent
import app.testing.signIn
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog

/** Manage account, opened from the Profile tab: data export and account deletion at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManageAccountTest {

    private val backend get() = TestApplication.backend
    private val email = "mia@example.com"

    private fun openManageAccount(): Activity {
        signIn(email)
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle(500)
        ProfileScreens.click(main, "Manage account")
        val intent = AppDriver.nextStarted(main)!!
        assertEquals(ManageAccountActivity::class.java.name, intent.component!!.className)
        return AppDriver.start(intent)
    }

    /**
     * Returns the latest dialog shown; the cast fails if that is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Takes the token manager from the app component as an AuthSession so the test can check
     * whether a user is logged in.
     */
    private fun session() = appComponent().tokenManagerProvider.get() as AuthSession

    @Test
    fun exportAsksTheStandInForACopyOfTheData() {
        val screen = openManageAccount()
        ProfileScreens.click(screen, "Get a copy of my data", 1000)
        // Exactly one export was asked for, and it goes to the account's email.
        assertEquals(listOf(email), backend.profile.exportRequests.map { it.sendTo })
        // The export leaves the account in place.
        assertTrue(backend.users.containsKey(email))
    }

    @Test
    fun deletingTheAccountAsksFirstThenEndsTheSessionAndOpensTheLandingPage() {
        val screen = openManageAccount()
        ProfileScreens.click(screen, "Delete my account")
        // Cancelling keeps the account.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppDriver.settle(500)
        assertTrue(backend.users.containsKey(email))

        ProfileScreens.click(screen, "Delete my account")
        // After a second click, the positive button confirms the deletion.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle()

        // The user is gone from the backend and is recorded as deleted.
        assertFalse(backend.users.containsKey(email))
        assertEquals(listOf(email), backend.profile.deletedAccounts)
        assertFalse(session().isLoggedIn())
        val landing = AppDriver.nextStarted(screen)!!
        assertEquals(LoginActivity::class.java.name, landing.component!!.className)
        // The landing intent carries the deleted flag, and the manage-account screen is finishing.
        assertTrue(landing.getBooleanExtra("deleted", false))
        assertTrue(screen.isFinishing)
        // The landing page opens signed out.
        assertTrue(AppDriver.start(landing) is LoginActivity)
    }
}

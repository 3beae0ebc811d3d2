/*
 * Tests of the signed-in session under Robolectric. Each test signs in or seeds tokens, drives
 * real activities through AppDriver, and then checks three things side by side: the intent started
 * next, the counts in the backend's request log through requests(), and the app's token store
 * through session(). The logout and refused-refresh tests end with an empty store, while the
 * refresh test ends with a new access token that the backend accepts.
 */
package app.login

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.data.repository.UserRepository
import app.login.LoginScreens.requests
import app.login.LoginScreens.session
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.appComponent
import app.testing.signIn
import app.util.Destination
import app.backend.Session
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The signed-in session: logout, token refresh, and the links that need a session. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    /**
     * A getter, so each read returns whatever TestApplication.backend is at that moment.
     */
    private val backend get() = TestApplication.backend

    @Test
    fun logoutFromTheSettingsEndsTheSessionAndOpensTheLandingPage() {
        val signedIn = signIn("anna@example.com")
        val settings = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)) as SettingsActivity
        // Logout first asks for confirmation; the next line presses the dialog's positive button,
        // and settle lets the logout request and the navigation finish before the checks.
        settings.binding.miLogout.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle()

        // nextStarted gives the intent that SettingsActivity started, so the checks read its
        // component and extras rather than a running screen.
        val login = AppDriver.nextStarted(settings)!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("fromLogout", false))
        assertEquals(1, requests("POST /api/auth/v5/logout"))
        assertTrue(signedIn.revoked)
        assertFalse(session().hasTokens())
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnce() {
        backend.addUser("anna@example.com", "Anna")
        // The fourth argument lies one second before now, so this session is already expired;
        // adding it to backend.sessions lets the backend recognise its refresh token.
        val expired = Session("anna@example.com", "at-" + UUID.randomUUID(), "rt-" + UUID.randomUUID(), System.currentTimeMillis() - 1000)
        backend.sessions += expired
        // saveTokens is a suspending call, so it runs under runBlocking before the launcher is
        // started.
        runBlocking { session().saveTokens(expired.accessToken, expired.refreshToken, 0) }

        val main = AppDriver.nextStarted(AppDriver.start(AppDriver.launcherIntent()))!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Exactly one refresh request is made; after it the old session is revoked and the stored
        // access token is replaced by one the backend lists as valid.
        assertEquals(1, requests("POST /api/auth/v5/token/refresh"))
        assertTrue(expired.revoked)
        assertNotEquals(expired.accessToken, session().accessToken)
        assertTrue(session().accessToken in backend.validAccessTokens())
    }

    @Test
    fun aRefusedRefreshSignsOutClosesTheScreenAndTheNextStartShowsTheLandingPage() {
        val signedIn = signIn("anna@example.com")
        // Settings is opened before the revocation, so the test can later check that an already
        // open screen gets finished.
        val settings = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java))
        signedIn.revoked = true // the server ended the session: neither token is accepted any more

        val users = appComponent().userRepositoryProvider.get() as UserRepository
        // fetchUser makes an authenticated call; with both tokens refused, the refresh fails and
        // so does the call.
        assertTrue(runBlocking { users.fetchUser() }.isFailure)
        AppDriver.settle()

        assertEquals(1, requests("POST /api/auth/v5/token/refresh"))
        assertFalse(session().hasTokens())
        assertTrue(settings.isFinishing)
        // A fresh launcher start, followed through its redirects, now lands on the landing page.
        assertEquals(LoginActivity::class.java, AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())).javaClass)
    }

    @Test
    fun theConfirmEmailLinkOpensTheProfileOrTheLandingPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.app.example/email-confirmation/token-1"))
        assertEquals(LoginActivity::class.java, AppDriver.follow(AppDriver.start(link)).javaClass)

        signIn("anna@example.com")
        // Once signed in, the link's first start yields another intent, and starting that one
        // leads to MainActivity with PROFILE as its DESTINATION extra.
        val splash = AppDriver.nextStarted(AppDriver.start(link))!!
        val main = AppDriver.nextStarted(AppDriver.start(splash))!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(Destination.PROFILE, main.getSerializableExtra("DESTINATION"))
    }
}

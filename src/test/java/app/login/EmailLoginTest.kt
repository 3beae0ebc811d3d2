/*
 * Exercises the e-mail login screens through the LoginScreens helpers against the test backend. An
 * address is submitted, the code screen follows, and a code or a confirmed link completes the
 * login. Success means MainActivity is started and the session's access token is one the backend
 * holds as valid. Failure cases check the error views, that nothing is started, the backend's
 * failed-attempt count and how many requests of a kind were sent.
 */
package app.login

import android.os.Looper
import android.view.View
import app.login.LoginScreens.emailScreen
import app.login.LoginScreens.next
import app.login.LoginScreens.requests
import app.login.LoginScreens.submitCode
import app.login.LoginScreens.submitEmail
import app.testing.AppDriver
import app.testing.TestApplication
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Login with an e-mail address and the code (or link) the login mail carries. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    /**
     * A getter, so each use goes to TestApplication's current backend.
     */
    private val backend get() = TestApplication.backend

    /**
     * The user is added before the address is sent, so the backend treats it as a known account,
     * not a sign-up.
     */
    private fun codeScreenFor(email: String): EmailCodeAccessActivity {
        backend.addUser(email, "Anna")
        val screen = emailScreen()
        submitEmail(screen, email)
        // next returns the activity the e-mail screen started, and the cast fails unless it is the
        // code screen.
        return next(screen) as EmailCodeAccessActivity
    }

    @Test
    fun theMailedCodeLogsInAndOpensTheMainScreen() {
        val codeScreen = codeScreenFor("anna@example.com")
        assertEquals("anna@example.com", codeScreen.binding!!.emailText.text.toString())
        // codeFor reads the code the backend issued for this address.
        submitCode(codeScreen, backend.codeFor("anna@example.com")!!)

        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted(codeScreen)!!.component!!.className)
        assertTrue(LoginScreens.session().accessToken in backend.validAccessTokens())
    }

    @Test
    fun theLinkInTheMailLogsInThroughPolling() {
        val codeScreen = codeScreenFor("anna@example.com")
        backend.confirmLogin("anna@example.com")
        // Moves the main looper's clock 5 seconds, so the code screen's scheduled polling request
        // runs after the login was confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        AppDriver.settleUntil { shadowOf(codeScreen).peekNextStartedActivity() != null }

        // Exactly one polling request: the first poll after confirmation is enough to log in.
        assertEquals(1, requests("POST /api/auth/v5/authByRequestPollingId"))
        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted(codeScreen)!!.component!!.className)
        assertTrue(LoginScreens.session().accessToken in backend.validAccessTokens())
    }

    @Test
    fun aWrongCodeMarksTheInputAndLogsNothingIn() {
        val codeScreen = codeScreenFor("anna@example.com")
        // Picks whichever of two codes differs from the issued one, so the code is wrong whatever
        // the backend issued.
        val wrong = if (backend.codeFor("anna@example.com") == "111111") "222222" else "111111"
        submitCode(codeScreen, wrong)

        assertEquals(View.VISIBLE, codeScreen.binding!!.errorText.visibility)
        assertNull(AppDriver.nextStarted(codeScreen))
        assertEquals(1, backend.emailLogins["anna@example.com"]!!.failedAttempts)
        assertTrue(backend.validAccessTokens().isEmpty())
    }

    @Test
    fun anEmptyOrMalformedAddressIsMarkedAndNotSent() {
        val screen = emailScreen()
        for (typed in listOf("", "   ", "anna@", "anna.example.com")) {
            // The error state is reset before each address, so the check after it sees only that
            // address's own result.
            screen.setErrorVisible(false)
            submitEmail(screen, typed)
            assertEquals(typed, View.VISIBLE, screen.binding!!.titleText.visibility)
        }
        assertNull(AppDriver.nextStarted(screen))
        // No authByEmail request at all: every address is rejected before anything is sent.
        assertEquals(0, requests("POST /api/auth/v5/authByEmail"))
    }

    @Test
    fun aKnownAddressAfterABackedOutSignUpLogsInToTheMainScreen() {
        backend.addUser("anna@example.com", "Anna")
        val screen = emailScreen()
        submitEmail(screen, "new@example.com")
        val signUpCode = next(screen) as EmailCodeAccessActivity
        // Backing out of the code screen returns to the same e-mail screen, which then takes the
        // second address.
        signUpCode.binding!!.btnBack.performClick()
        AppDriver.settle()

        submitEmail(screen, "anna@example.com")
        val codeScreen = next(screen) as EmailCodeAccessActivity
        submitCode(codeScreen, backend.codeFor("anna@example.com")!!)

        // Not onboarding: the abandoned sign-up of the first address doesn't carry over.
        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted(codeScreen)!!.component!!.className)
    }
}

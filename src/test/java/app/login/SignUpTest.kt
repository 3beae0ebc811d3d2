/*
 * Follows a new user from the landing page through e-mail entry, the code screen, onboarding and
 * the opt-in screen to MainActivity, reaching each step with LoginScreens.next on the screen
 * before. A second test opens the opt-in screen directly for a signed-in user, with extras for a
 * newsletter re-opt-in.
 */
package app.login

import android.widget.Button
import app.login.LoginScreens.emailScreen
import app.login.LoginScreens.next
import app.login.LoginScreens.submitCode
import app.login.LoginScreens.submitEmail
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity
import android.content.Intent
import android.content.pm.PackageManager
import app.optin.OptInContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign-up with an unknown e-mail address, then onboarding and the opt-ins. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private val backend get() = TestApplication.backend

    @Test
    fun anUnknownAddressSignsUpAfterTheTermsAndGoesThroughOnboarding() {
        val screen = emailScreen()
        val binding = screen.binding!!
        // The sign-up button stays disabled until the terms box is ticked.
        assertFalse(binding.btnSignup.isEnabled)
        binding.acceptCheckBox.isChecked = true
        assertTrue(binding.btnSignup.isEnabled)
        submitEmail(screen, "new@example.com")

        // An unknown address is registered on the backend as soon as it is submitted, before any
        // code is entered.
        assertTrue(backend.users.containsKey("new@example.com"))
        val codeScreen = next(screen) as EmailCodeAccessActivity
        // codeFor reads the code the backend issued for this address, so the test types the same
        // code a user would receive.
        submitCode(codeScreen, backend.codeFor("new@example.com")!!)

        val onboarding = next(codeScreen)
        assertEquals(OnboardingActivity::class.java, onboarding.javaClass)
        onboarding.findViewById<Button>(R.id.onboarding_continue).performClick()
        val optIn = next(onboarding) as OptInActivity
        optIn.binding!!.acceptButton.performClick()
        AppDriver.settle()
        // The notification permission is asked first; the main screen opens once it is answered.
        val request = shadowOf(optIn).lastRequestedPermission
        // The permission request shows up as a started intent with the request-permissions action;
        // the null check that follows confirms that nothing else, MainActivity included, has been
        // started yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, AppDriver.nextStarted(optIn)?.action)
        assertEquals(null, AppDriver.nextStarted(optIn))
        // The answer is delivered by calling onRequestPermissionsResult directly, with the
        // recorded request code and permissions and a single granted result.
        optIn.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppDriver.settle()
        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted(optIn)!!.component!!.className)
    }

    @Test
    fun theNewsletterReOptInSavesTheAnswerAndCloses() {
        signIn("anna@example.com")
        val intent = Intent(RuntimeEnvironment.getApplication(), OptInActivity::class.java)
            .putExtra("OPT_IN_TYPE", "newsletter").putExtra("OPT_IN_CONTEXT", OptInContext.REOPTIN)
        // The extras select the newsletter type in the re-opt-in context.
        val optIn = AppDriver.start(intent) as OptInActivity
        optIn.binding!!.acceptButton.performClick()
        AppDriver.settle()

        // Accepting stores the choice on the backend user and finishes the screen.
        assertEquals(true, backend.users["anna@example.com"]!!.newsletterOptIn)
        assertTrue(optIn.isFinishing)
    }
}

/*
 * Tests the login landing screen's Google and Facebook sign-ins and its hidden server picker. Each
 * sign-in activity is answered by hand with receiveResult. Backend users and tokens are set before
 * the landing screen opens. A login counts as done when the expected next screen is started and
 * the session token is valid at the backend. A new Facebook account goes through the terms screen
 * to onboarding, and a failing login request keeps the landing screen open. Seven taps on a view
 * open the server picker, whose Compose items set the server in ApplicationConfig and finish the
 * landing screen.
 */
package app.login

import android.app.Activity
import android.content.Intent
import app.login.LoginScreens.clickComposeText
import app.login.LoginScreens.composeTexts
import app.login.LoginScreens.landing
import app.login.LoginScreens.next
import app.serverselect.ServerSelectFragment
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.appComponent
import app.util.ApplicationConfig
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Server
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The landing page: Google and Facebook sign-in and the hidden server picker. */
@RunWith(RobolectricTestRunner::class)
class LandingTest {

    /**
     * A getter, so each use reads the backend TestApplication holds at that moment.
     */
    private val backend get() = TestApplication.backend

    @Test
    fun googleSignInOfAKnownAccountOpensTheMainScreen() {
        backend.addUser("gina@example.com", "Gina")
        // Links the token Google will hand back to the account added above, so the backend can
        // resolve the login.
        backend.addThirdPartyToken("google-id-token", "GOOGLE", "gina@example.com")
        val landing = landing()
        landing.binding.btnGoogle.performClick()
        val request = shadowOf(landing).nextStartedActivityForResult
        // The result below must be delivered for this same request.
        assertEquals(4321, request.requestCode)

        // The account picker hands back the account the way the sign-in library's own activity does.
        val account = GoogleSignInAccount.zab(
            JSONObject().put("id", "1").put("tokenId", "google-id-token").put("email", "gina@example.com")
                .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
                .put("obfuscatedIdentifier", "1").put("grantedScopes", JSONArray().put("email")).toString(),
        )
        // The extras carry the account and a success status under the keys the sign-in library
        // reads; the account's token id is the one registered with the backend, and its expiry is
        // one hour from now, in seconds.
        shadowOf(landing).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        AppDriver.settle()

        assertEquals(MainActivity::class.java.name, AppDriver.nextStarted(landing)!!.component!!.className)
        assertTrue(LoginScreens.session().accessToken in backend.validAccessTokens())
    }

    @Test
    fun aFailedGoogleSignInKeepsTheLandingPage() {
        val landing = landing()
        landing.binding.btnGoogle.performClick()
        val request = shadowOf(landing).nextStartedActivityForResult
        shadowOf(landing).nextStartedActivity
        // Only an error status and no account, the shape of a failed sign-in.
        shadowOf(landing).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInStatus", Status.RESULT_INTERNAL_ERROR))
        AppDriver.settle()

        assertNull(AppDriver.nextStarted(landing))
        // No third-party login request shows the failure stops before reaching the backend.
        assertEquals(0, LoginScreens.requests("POST /api/auth/v5/loginByThirdParty"))
    }

    /** Logs in on [landing] with Facebook, the SDK's activity answering with [tokenValue]. */
    private fun facebookLogin(landing: LoginActivity, tokenValue: String) {
        landing.binding.btnFacebook.performClick()
        // The Facebook SDK starts its own activity for a result; the test answers in its place.
        val request = shadowOf(landing).nextStartedActivityForResult

        // The Facebook activity answers with the SDK's own login result for the request it got.
        val loginRequest = request.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
            .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // The token takes the request's application id, so it matches the request it answers.
        val token = AccessToken(tokenValue, loginRequest.applicationId, "42", listOf("public_profile", "email"),
            null, null, null, null, null, null)
        // The result goes under the SDK's result extra, wrapping the token for this request.
        shadowOf(landing).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(loginRequest, token)))
        AppDriver.settle()
    }

    @Test
    fun facebookLoginOfANewAccountAcceptsTheTermsAndSignsUp() {
        // A token for an address with no user yet, carrying the name the sign-up should use.
        backend.addThirdPartyToken("facebook-token", "FACEBOOK", "finn@example.com", "Finn")
        val landing = landing()
        facebookLogin(landing, "facebook-token")

        // No account yet: the terms screen follows, and accepting them creates the account.
        val terms = next(landing)
        assertEquals(TermsAccessActivity::class.java, terms.javaClass)
        terms.findViewById<android.view.View>(com.app.tgtg.R.id.terms_accept).performClick()
        AppDriver.settle()

        // Onboarding follows for the new account, and the backend stored the name from the token.
        assertEquals(OnboardingActivity::class.java.name, AppDriver.nextStarted(terms)!!.component!!.className)
        assertEquals("Finn", backend.users["finn@example.com"]!!.name)
        assertTrue(LoginScreens.session().accessToken in backend.validAccessTokens())
    }

    @Test
    fun aServerErrorAtLoginKeepsTheLandingPageInsteadOfOpeningTheTerms() {
        backend.addUser("fay@example.com", "Fay")
        backend.addThirdPartyToken("facebook-fay", "FACEBOOK", "fay@example.com")
        // The login call fails although the account exists, so the screen can't take the failure
        // for an unknown account.
        backend.failingCalls += "POST /api/auth/v5/loginByThirdParty"
        val landing = landing()
        facebookLogin(landing, "facebook-fay")

        // One request shows the login was tried and failed at the backend, not skipped.
        assertEquals(1, LoginScreens.requests("POST /api/auth/v5/loginByThirdParty"))
        assertFalse(landing.isFinishing)
    }

    @Test
    fun sevenLogoTapsOpenTheServerPickerWhichSetsTheServer() {
        val staging = Server("Staging", backend.url + "staging/")
        // Added to the backend's environments, so the picker lists it beside Local.
        backend.extraEnvironments += staging
        val landing = landing()
        // Six taps, one short of seven, open no picker yet.
        repeat(6) { landing.binding.sixthView.performClick() }
        AppDriver.settle()
        assertNull(landing.supportFragmentManager.findFragmentByTag("ServerSelector"))

        landing.binding.sixthView.performClick()
        AppDriver.settle()
        val picker = landing.supportFragmentManager.findFragmentByTag("ServerSelector") as ServerSelectFragment
        val window = picker.dialog!!.window!!.decorView
        // The picker's rows are Compose texts, read with composeTexts rather than view lookups.
        assertTrue(composeTexts(window).containsAll(listOf("Local", "Staging")))

        clickComposeText(window, "Staging")
        clickComposeText(window, "Confirm")
        // The chosen server is read from the app component's config provider, cast to
        // ApplicationConfig to reach its server.
        val config = appComponent().applicationConfigProvider.get() as ApplicationConfig
        assertEquals(staging, config.server)
        // Confirming a server also finishes the landing screen.
        assertTrue(landing.isFinishing)
    }
}

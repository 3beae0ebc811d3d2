/*
 * Signs a user in under Robolectric, opens Manage account from the Profile tab and taps a row that
 * must start StoreLoginActivity. The recommendation test fills the form's name and email inputs,
 * then reads back the single request the backend recorded and the thank-you page. The sign-up test
 * checks the address the web view loaded and fetches that page over HTTP to confirm its heading.
 */
package app.support

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import app.profile.ProfileScreens
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Store sign-up and recommending a store, from the account menu of the Profile tab. */
@RunWith(RobolectricTestRunner::class)
class StoreLoginTest {

    private val backend get() = TestApplication.backend

    private fun openManageAccount(email: String): Activity {
        signIn(email)
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle(500)
        ProfileScreens.click(main, "Manage account")
        // Starts whatever the row recorded without checking its type; only openStoreLogin checks
        // the screen.
        return AppDriver.start(AppDriver.nextStarted(main)!!)
    }

    private fun openStoreLogin(from: Activity, row: String): Activity {
        ProfileScreens.click(from, row)
        val intent = AppDriver.nextStarted(from)!!
        assertEquals(StoreLoginActivity::class.java.name, intent.component!!.className)
        return AppDriver.start(intent)
    }

    /**
     * Depth-first search that returns the first EditText at or under the view, so an id may name
     * either the field itself or a container wrapping it.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    private fun type(screen: Activity, id: Int, text: String) {
        // Throws if the id is missing from the screen or holds no EditText.
        editText(screen.findViewById(id))!!.setText(text)
    }

    @Test
    fun aRecommendedStoreIsSentAndTheThankYouPageShows() {
        val account = openManageAccount("fan@example.com")
        val screen = openStoreLogin(account, "Recommend a store")
        // The first and last name inputs carry the store's name, which must come back joined by a
        // space, as in "Corner Bakery" below.
        type(screen, R.id.first_name_input, "Corner")
        type(screen, R.id.last_name_input, "Bakery")
        type(screen, R.id.email_input, "owner@bakery.example")
        // The 1500 ms settle lets the request finish and the thank-you page show before anything
        // is read.
        ProfileScreens.click(screen, "Continue", 1500)

        // single() fails unless exactly one request was recorded.
        val sent = backend.support.requests.single()
        assertTrue(sent.request.isRecommendation)
        assertEquals("Corner Bakery", sent.request.customerName)
        assertEquals("owner@bakery.example", sent.request.customerEmail)
        // The collected screen texts serve as the failure message.
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Thanks for recommending a store"))
        ProfileScreens.click(screen, "Done")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theSignUpPageOpensInTheWebViewAtTheAddressTheStandInNames() {
        val account = openManageAccount("owner@example.com")
        val screen = openStoreLogin(account, "Sign up your store")
        val loaded = shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals(backend.support.pageUrl("store-signup"), loaded)
        // Reads the page over a real HTTP connection, so the loaded address must be one the
        // backend actually serves.
        assertTrue(java.net.URL(loaded).readText().contains("<h1>Sign up your store</h1>"))
    }
}

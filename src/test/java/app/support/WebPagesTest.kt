/*
 * Opens in-app web pages from the Profile tab, the Legal screen and the business My store tab
 * under Robolectric. Each test checks both the address the web view loaded and the HTML the
 * backend serves there. openedPage checks that a row starts WebViewActivity showing the expected
 * title and returns the web view's last loaded URL, and served fetches that URL over HTTP. The
 * last test drives the My store web view's file chooser by hand and checks what the page's
 * callback receives.
 */
package app.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.profile.ProfileScreens
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.webview.WebViewActivity
import home.MainTab
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In-app web pages: blog, careers, terms and the store page open in the app's web view at the stand-in's pages. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    private val backend get() = TestApplication.backend

    private fun openProfile(email: String): MainActivity {
        signIn(email)
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle(500)
        return main
    }

    /** Taps [row] on [from] and opens the web screen it starts; returns the address its web view loaded. */
    private fun openedPage(from: Activity, row: String, title: String): String {
        ProfileScreens.click(from, row)
        val intent = AppDriver.nextStarted(from)!!
        // The row text is the assertion message, so a failure names the row that started a
        // different screen.
        assertEquals(row, WebViewActivity::class.java.name, intent.component!!.className)
        val screen = AppDriver.start(intent) as WebViewActivity
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains(title))
        // Returns the full loaded address, including the query, such as webview=1, that the
        // comparisons below expect.
        return shadowOf(screen.binding.webView as WebView).lastLoadedUrl
    }

    /** The page the stand-in serves at [url]. */
    private fun served(url: String): String = URL(url).readText()

    @Test
    fun blogCareersAndTermsOpenTheStandInsPagesInTheWebView() {
        // The careers address comes from the app settings the backend serves, so it is pointed at
        // the backend's careers page before sign-in; copy keeps every other setting.
        backend.appSettings = backend.appSettings.copy(careersUrl = backend.support.pageUrl("careers"))
        val main = openProfile("webpages@example.com")

        val blog = openedPage(main, "Blog", "Blog")
        // Each address check is paired with the served page's heading, which ties the address to
        // the right page.
        assertEquals(backend.url + "pages/blog?webview=1", blog)
        assertTrue(served(blog).contains("<h1>Blog</h1>"))

        val careers = openedPage(main, "Careers", "Careers")
        assertEquals(backend.url + "pages/careers?webview=1", careers)
        assertTrue(served(careers).contains("<h1>Careers</h1>"))

        // Terms sit under Legal, so that screen is started from the Profile tab first.
        ProfileScreens.click(main, "Legal")
        val legal = AppDriver.start(AppDriver.nextStarted(main)!!)
        assertTrue(legal is LegalActivity)
        val terms = openedPage(legal, "Terms and conditions", "Terms and conditions")
        assertEquals(backend.url + "pages/terms?webview=1", terms)
        assertTrue(served(terms).contains("<h1>Terms and conditions</h1>"))
    }

    @Test
    fun aBusinessUsersStoreTabShowsItsStorePage() {
        val email = "shop@example.com"
        signIn(email)
        // The user record is changed after signIn but before the launcher starts, making the user
        // a business with a store page address carrying store=11.
        backend.users[email] = backend.users[email]!!.copy(isBusiness = true, myStoreUrl = backend.support.pageUrl("my-store") + "?store=11")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle(500)
        // Business mode is turned on from the Profile tab before the MY_STORE tab is opened.
        ProfileScreens.click(main, "Business mode")
        main.openTab(MainTab.MY_STORE)
        AppDriver.settle(500)
        val web = main.window.decorView.findViewById<WebView>(R.id.web_view)
        val loaded = shadowOf(web).lastLoadedUrl
        // startsWith rather than equals, so the app may append further query parameters after
        // store=11.
        assertTrue(loaded, loaded.startsWith(backend.url + "pages/my-store?store=11"))
        assertTrue(served(loaded).contains("<h1>My store</h1>"))
    }

    @Test
    fun aChosenFileWithoutDataAnswersTheStorePagesFileRequestWithNothing() {
        val email = "shop-photo@example.com"
        // addUser creates the record up front because openProfile signs in later; the business
        // fields are set on the copy that is stored back.
        backend.users[email] = backend.addUser(email).copy(isBusiness = true, myStoreUrl = backend.support.pageUrl("my-store") + "?store=11")
        val main = openProfile(email)
        ProfileScreens.click(main, "Business mode")
        main.openTab(MainTab.MY_STORE)
        AppDriver.settle(500)
        // The web view is looked up on the whole window because the tab's content lives inside the
        // main activity.
        val web = main.window.decorView.findViewById<WebView>(R.id.web_view)

        // The page asks for a file; the chooser comes back OK with no data, as after a camera capture.
        val answers = mutableListOf<Array<Uri>?>()
        // Hand-built chooser parameters for a single image with capture enabled; only the action
        // of createIntent's intent is checked later.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = true
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        // onShowFileChooser must return true, and the lambda records every value the page's
        // callback receives.
        assertTrue(shadowOf(web).webChromeClient!!.onShowFileChooser(web, { answers += it }, params))
        // The chooser was started for a result from the main activity, and this takes that
        // recorded start.
        val chooser = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        // An OK result with an empty Intent carries no data URI.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent())
        AppDriver.settle(200)

        // The callback must be answered exactly once, and with null rather than an empty array.
        assertEquals(1, answers.size)
        assertNull(answers.single())
    }
}

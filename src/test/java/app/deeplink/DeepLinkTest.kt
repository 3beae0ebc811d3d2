/*
 * Drives app links through the app as VIEW intents and checks which screen each one reaches. The
 * open helper starts the link's entry activity and expects it to hand off to SplashActivity. It
 * then starts the splash screen, polls until that screen starts its next screen, and returns the
 * simple class name of that screen. The tests compare those names signed in and signed out. The
 * email-confirmation test instead follows the link and then watches the backend's request log and
 * user record.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.order.Orders
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.order.OrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** App links as Android delivers them (a VIEW intent on the share host), through the splash screen's session check. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /** Opens [path] on the share host and returns the screen the splash screen starts for it. */
    private fun open(path: String, host: String = "share.app.example"): String? {
        // The entry activity's only checked job is to start the splash screen; if it starts
        // nothing, open returns null, and the caller's comparison shows that as null.
        val entry = AppDriver.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://$host/$path")))
        val splash = AppDriver.nextStarted(entry) ?: return null
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // The started splash activity is kept because the polling below asks what it, not the
        // entry activity, starts next.
        val started: Activity = AppDriver.start(splash)
        var next: Intent? = null
        // An order's link is run once the order has been read.
        AppDriver.settleUntil { AppDriver.nextStarted(started).also { next = it } != null }
        // Only the simple name is returned, e.g. "com.app.tgtg.activities.main.MainActivity"
        // becomes "MainActivity", which is the form the expected map uses; an intent without a
        // component gives null.
        return next?.component?.className?.substringAfterLast('.')
    }

    @Test
    fun signedInEachLinkFamilyOpensItsScreen() {
        signIn("anna@example.com")
        // This order is booked as MANUFACTURER, so its link is expected to open a different screen
        // from the plain order "o1".
        val parcel = Orders.book("anna@example.com", type = OrderType.MANUFACTURER)
        val expected = linkedMapOf(
            "item/101" to "ItemViewActivity",
            "item/101/widget" to "ItemViewActivity",
            "store/s1" to "StoreViewActivity",
            "discover/bucket/NEARBY" to "MainActivity",
            "browse/map" to "MainActivity",
            "stores/map/favorites" to "MainActivity",
            "help" to "HelpCenterActivity",
            "me/settings/notifications" to "NotificationSettingsActivity",
            "me/settings/account" to "AccountDetailsActivity",
            "me/impact/co2e" to "Co2eSavedActivity",
            "me/impact/telvarex" to "TelvaRexActivity",
            // A referral the user has not yet accepted opens the home screen instead.
            "me/referral" to "MainActivity",
            "orders" to "OrderListActivity",
            "orders/history" to "OrderListActivity",
            "order/o1" to "SurpriseBagOrderActivity",
            "order/${parcel.orderId}" to "AlmeZaActivity",
            "order/o1/rating" to "SurpriseBagOrderActivity",
            "invitation/external/abc" to "SurpriseBagOrderActivity",
            "store/collaboration/s2" to "StoreViewActivity",
            "manufacturer/item/101" to "SeltaRiaItemActivity",
            "flashsales/bakery" to "FlashSalesListActivity",
            "" to "MainActivity",
            "unlock/x/CODE2" to "SolbeNiaActivity",
        )
        // associateWith keeps the key order of expected, and comparing the printed maps reports
        // every mismatching link in one failure rather than stopping at the first.
        val actual = expected.keys.associateWith { open(it) }
        assertEquals(expected.toString(), actual.toString())
    }

    @Test
    fun theConfirmationLinkConfirmsThePendingEmailChangeAndAnUnknownTokenIsRefused() {
        val email = "anna@example.com"
        signIn(email)
        val backend = TestApplication.backend
        backend.profile.requestEmailChange(email, "anna.berg@example.com")
        val token = backend.profile.emailChangeTokens.keys.single()
        // follow returns the activity the link ends on, so its class can be compared directly.
        fun confirm(token: String) = AppDriver.follow(AppDriver.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.app.example/email-confirmation/$token"))))

        // An unknown token still lands on MainActivity and is still posted to the confirm
        // endpoint, but the user's pending change stays active.
        assertEquals(MainActivity::class.java, confirm("not-a-token").javaClass)
        AppDriver.settleUntil { "POST /api/user/v2/confirmEmail/not-a-token" in backend.requestLog }
        assertTrue(backend.requestLog.toString(), "POST /api/user/v2/confirmEmail/not-a-token" in backend.requestLog)
        assertTrue(backend.users[email]!!.hasActiveEmailChangeRequest)

        // With the real token the backend clears the pending request and replaces the account's
        // email; settleUntil waits for that before the email is read.
        confirm(token)
        AppDriver.settleUntil { !backend.users[email]!!.hasActiveEmailChangeRequest }
        assertEquals("anna.berg@example.com", backend.users[email]!!.email)
    }

    @Test
    fun anItemLinkTheShareButtonMakesOpensTheItem() {
        signIn("anna@example.com")
        // A trailing slash on the other share host must still resolve to the item screen.
        assertEquals("ItemViewActivity", open("item/101/", "share.shop.example"))
    }

    @Test
    fun signedOutALinkGoesToTheLandingPage() {
        // Without signIn the splash screen sends even an item link to LoginActivity.
        assertEquals(LoginActivity::class.java.simpleName, open("item/101"))
    }

    @Test
    fun anUnknownLinkOpensTheMainScreen() {
        signIn("anna@example.com")
        // A path that no link family matches falls back to MainActivity instead of null.
        assertEquals(MainActivity::class.java.simpleName, open("nothing/here"))
    }
}

/*
 * Opens ItemViewActivity from the discover feed, the way a signed-in user reaches it, and checks
 * what it shows and does against the test backend. openFromFeed clicks a feed row and returns the
 * intent it started, so a test can change backend state before AppDriver starts the item screen.
 * The tests cover the shown texts and share chooser, the allergens dialog, favourite toggling,
 * recommendations for a sold-out item and a missing item. They also cover an attachment download
 * finished by a hand-sent DownloadManager broadcast, and the buy-button countdown that loads the
 * item again at zero.
 */
package app.item

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import androidx.core.content.IntentCompat
import com.app.tgtg.activities.itemview.ItemViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.net.URL
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneOffset

/** The item screen, opened from the discover feed as a user opens it. */
@RunWith(RobolectricTestRunner::class)
class ItemViewTest {

    /**
     * A getter, so each use reads TestApplication's current backend.
     */
    private val backend get() = TestApplication.backend

    /** Clicks the view that handles clicks on the text [text] and returns the intent it started. */
    private fun openFromFeed(text: String): Intent {
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        var view: View? = AppDriver.find(main.window.decorView, text) ?: error("no $text in ${AppDriver.texts(main)}")
        // Climbs from the text view to the first ancestor with a click listener; a text with none
        // ends at null and the !! throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppDriver.settle(300)
        // The item screen isn't started here; callers start the intent themselves, after changing
        // backend state where they need to.
        return AppDriver.nextStarted(main)!!
    }

    @Test
    fun anItemFromTheFeedShowsItsStorePickupPriceStockAndModulesAndSharesItsLink() {
        signIn("fan@example.com")
        val item = AppDriver.start(openFromFeed("Bread and pastries"))
        val texts = AppDriver.texts(item)
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "Corner Bakery - Old Town", "Bread and pastries", "€35", "4 left", "Market Street 1", "Bread and pastries of the day.", "Reserve",
        )))
        // endsWith leaves room for whatever precedes the pickup times in that text.
        assertTrue(texts.toString(), texts.any { it.endsWith("5:30 PM - 6:30 PM") })

        item.findViewById<View>(R.id.shareButton).performClick()
        // Sharing goes through a chooser that wraps the ACTION_SEND intent, whose text ends with
        // the item's link and id.
        val chooser = AppDriver.nextStarted(item)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/item/101/"))
    }

    @Test
    fun theAllergensButtonShowsTheAllergensDialogWithTheDefaultTextForAnItemWithoutAllergensInfo() {
        signIn("fan@example.com")
        val item = AppDriver.start(openFromFeed("Bread and pastries"))
        item.findViewById<View>(R.id.allergensBtn).performClick()
        AppDriver.settle()
        // getLatestDialog returns the last dialog shown, here the allergens one.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Ask the store about allergens before you collect.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun theHeartMakesTheItemAFavouriteAtTheStandInAndTakesItBack() {
        signIn("fan@example.com")
        val item = AppDriver.start(openFromFeed("Bread and pastries"))
        val heart = item.findViewById<View>(R.id.favoriteIcon)

        // Each click toggles the favourite at the backend and in the view model's item, so two
        // clicks end where they started.
        heart.performClick()
        AppDriver.settle()
        assertEquals(setOf("101"), backend.favourites["fan@example.com"])
        assertTrue((item as ItemViewActivity).viewModel.item.value!!.favorite)

        heart.performClick()
        AppDriver.settle()
        assertEquals(emptySet<String>(), backend.favourites["fan@example.com"])
        assertFalse(item.viewModel.item.value!!.favorite)
    }

    @Test
    fun aSoldOutItemShowsTheOtherBagsTheStandInRecommendsNearItsStore() {
        signIn("fan@example.com")
        val item = AppDriver.start(openFromFeed("Cakes"))
        val texts = AppDriver.texts(item)
        assertTrue(texts.toString(), texts.containsAll(listOf("Cakes", "Check again later", "Nearby", "Bread and pastries", "Fruit and vegetables")))
        // The sold-out item must not list itself again among the recommendations, and no stock
        // count may show.
        assertFalse(texts.toString(), texts.contains("4 left") || texts.count { it == "Cakes" } > 1)
        assertTrue(backend.requestLog.contains("POST /api/item/v8/recommendations"))
    }

    @Test
    fun anItemTheStandInNoLongerKnowsShowsAnError() {
        signIn("fan@example.com")
        val intent = openFromFeed("Bread and pastries")
        // The intent was taken while the item still existed, so the feed offered the row and only
        // the item screen's own load fails.
        backend.items.removeIf { it.id == "101" }
        val texts = AppDriver.texts(AppDriver.start(intent))
        assertTrue(texts.toString(), texts.contains("Something went wrong. Please try again."))
        assertFalse(texts.toString(), texts.contains("Bread and pastries"))
    }

    @Test
    fun anItemWithAnAttachmentDownloadsTheStandInsFileAndTheScreenTakesTheCompletionBroadcast() {
        // Registered before sign-in and the item screen, so the download has already started by
        // the time the screen is open.
        backend.attachments.attach("101", "pickup-guide.pdf", "%PDF pickup guide")
        // Without this mapping Robolectric's MimeTypeMap knows no pdf type for the download.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        signIn("fan@example.com")
        val item = AppDriver.start(openFromFeed("Bread and pastries")) as ItemViewActivity
        // The view model's download id, used both to find the recorded request and in the
        // completion broadcast.
        val id = item.viewModel.downloadId!!
        // Two shadows: the DownloadManager's looks up the request by id, and the request's exposes
        // its URI and destination.
        val request = shadowOf(shadowOf(item.application.getSystemService(DownloadManager::class.java)).getRequest(id))
        assertTrue(request.uri.toString(), request.uri.toString().endsWith("/attachments/101/pickup-guide.pdf"))

        // The system download manager's part: fetch the file into the destination, then broadcast.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeText(URL(request.uri.toString()).readText())
        // The broadcast carries the id of this screen's download, so it is the completion the
        // screen waits for.
        item.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        AppDriver.settle()
        // The loading view is hidden once the completion is handled.
        assertEquals(View.GONE, item.binding.loadingView.visibility)
        assertEquals("%PDF pickup guide", item.viewModel.getDownloadedFile()!!.readText())
    }

    @Test
    fun aBagWhosePurchaseEndsWithinTheHourCountsDownOnTheBuyButtonAndIsLoadedAgainWhenItRunsOut() {
        // Item 101's window at the stand-in ends in half an hour.
        val end = LocalTime.now(ZoneOffset.UTC).plusMinutes(30)
        // Pickup ends 30 minutes from now in UTC and starts two hours earlier; for an end of 18:00
        // the start is 16:00.
        backend.items.replaceAll { if (it.id == "101") it.copy(pickupStart = end.minusHours(2), pickupEnd = end) else it }
        signIn("fan@example.com")
        val item = AppDriver.start(openFromFeed("Bread and pastries")) as ItemViewActivity
        val button = item.binding.actionButton
        // The countdown reads minutes and seconds, and 29 or 30 minutes allows for the time that
        // passes between setting the end and reading the button.
        assertTrue(button.text.toString(), Regex("Ends in (29|30):[0-5][0-9]").matches(button.text))

        // The bag sells out at the stand-in; when the countdown reaches zero the screen asks again.
        backend.items.replaceAll { if (it.id == "101") it.copy(stock = 0) else it }
        // Moves the main looper's clock 31 minutes, past the end, so the countdown reaches zero
        // and the next load sees stock 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        // That load finishes later, so the test waits until its result is on screen.
        AppDriver.settleUntil { AppDriver.texts(item).contains("Check again later") }
        assertTrue(AppDriver.texts(item).toString(), AppDriver.texts(item).contains("Check again later"))
        assertFalse(button.text.startsWith("Ends in"))
    }
}

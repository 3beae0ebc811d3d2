/*
 * Tests of the shop item details screen, each reached through openDetails. That helper signs in,
 * opens the Shop tab, scrolls the feed until the "Chocolate bars" row exists, clicks the row, and
 * starts the intent MainActivity queued. The tests then check the screen against the backend's
 * item m3: its texts and price, its FAQ rows and their answer pages, and the FAQ tracking sent on
 * close, which a temporary Timber tree catches. They also cover the sold-out state and the error
 * shown for an unknown id.
 */
package app.manufacturer

import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.customview.ExpandableTextView
import app.tracking.TrackingEvent
import java.time.Duration
import home.MainTab
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** A shop item opened from the Shop tab shows its name, brand, price and description from the server. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerItemDetailsTest {

    /** Signs in, opens the Shop tab and from it the details of "Chocolate bars". */
    private fun openDetails(): ManufacturerItemDetailsActivity {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        // Bottom bar tabs are found by the id MainTab ordinal plus one, so a tab with ordinal 0
        // would have id 1.
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.MANUFACTURER.ordinal + 1).performClick()
        AppDriver.settle()
        // The item's row may lie below the feed's first screen.
        val feed = generateSequence(AppDriver.find(main.window.decorView, "Shop by category")) { it.parent as? View }
            .first { it is androidx.recyclerview.widget.RecyclerView }
        // The feed is the first RecyclerView above the "Shop by category" text. Each failed lookup
        // scrolls it down 400 px and returns false so settling goes on, and the || stops the
        // scrolling once the row is found.
        AppDriver.settleUntil { AppDriver.find(main.window.decorView, "Chocolate bars") != null || run { feed.scrollBy(0, 400); false } }
        var row = AppDriver.find(main.window.decorView, "Chocolate bars") ?: throw AssertionError(AppDriver.texts(main).toString())
        // The text view itself has no click listener, so the search climbs to the first ancestor
        // that has one, which is the row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()

        // nextStarted yields only the intent; AppDriver.start creates the activity from it.
        val details = AppDriver.start(AppDriver.nextStarted(main)!!) as ManufacturerItemDetailsActivity
        AppDriver.settle()
        return details
    }

    @Test
    fun aShopItemOpensItsDetailsWithTheServersData() {
        val details = openDetails()
        assertTrue(TestApplication.backend.requestLog.toString(), TestApplication.backend.requestLog.contains("POST /api/item/v8/m3"))
        val texts = AppDriver.texts(details)
        assertTrue(texts.toString(), texts.containsAll(listOf("Chocolate bars", "Cocoa Works", "Ten chocolate bars with misprinted wrappers.")))
        // The price is matched as a substring, so any text around it, such as a currency sign,
        // does not matter.
        assertTrue(texts.toString(), texts.any { it.contains("5.99") })
    }

    @Test
    fun theItemsFaqIsListedAndAQuestionOpensItsAnswerPage() {
        val details = openDetails()
        val texts = AppDriver.texts(details)
        val questions = listOf("When will my parcel arrive?", "Is it safe to eat after the best-before date?", "Can I send a parcel back?")
        assertTrue(texts.toString(), texts.containsAll(questions))
        // The FAQ must come after the description in the screen's text order.
        assertTrue(texts.toString(), texts.indexOf(questions[0]) > texts.indexOf("Ten chocolate bars with misprinted wrappers."))

        var question = AppDriver.find(details.window.decorView, "Is it safe to eat after the best-before date?")!!
        while (!question.hasOnClickListeners()) question = question.parent as View
        question.performClick()
        val page = AppDriver.nextStarted(details)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("Is it safe to eat after the best-before date?", page.getStringExtra("STRING_TITLE"))
        val url = page.getStringExtra("URL")!!
        // The answer page is served by the test backend, so the URL can be read to check its
        // content.
        assertTrue(url, url.startsWith(TestApplication.backend.url))
        assertTrue(URL(url).readText().contains("best before is about quality"))
        // The opened question is kept for the tracking sent when the screen closes.
        assertEquals(listOf<Any?>("faq_best_before"), details.trackedFaqEventIds)
    }

    /** Lets the FAQ tracker's check of a row in view (300 ms after it showed) run. */
    private fun afterFaqCheck() {
        // Idling 400 ms of clock time passes the tracker's 300 ms delay, and settle then runs
        // whatever that check posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        AppDriver.settle(200)
    }

    @Test
    fun faqRowsSeenAreTrackedOnCloseAndTheDescriptionOpensWhenTapped() {
        val logged = mutableListOf<String>()
        // Every Timber message is collected so the tracking event's log line can be checked; the
        // finally block removes the tree so later tests don't log into this list.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        try {
            val details = openDetails()
            // With tracking switched on, the event sent on close is logged and reaches the tree
            // above.
            details.viewModel.eventTrackingManager.isTracking = true
            val ids = listOf("faq_shipping", "faq_best_before", "faq_returns")
            // The rows below the fold (under the bottom bar) are not seen until scrolled to.
            afterFaqCheck()
            assertEquals(emptyList<Any?>(), details.seenItems)
            val scroll = details.binding.scrollView as NestedScrollView
            // Scrolling to the content's full height brings the bottom of the page into view,
            // since the scroll view stops at its end.
            scroll.scrollTo(0, scroll.getChildAt(0).height)
            // A device tells the window's scroll listeners as it draws the next frame; Robolectric
            // draws none, so the notice is sent here.
            ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
                .invoke(scroll.viewTreeObserver)
            afterFaqCheck()
            // Once in view, all three rows count as seen, in the order the screen shows them.
            assertEquals(ids, details.seenItems)
            assertTrue(details.loadingComplete)

            val description = details.binding.viewModelBinding.descriptionView as ExpandableTextView
            assertFalse(description.isExpanded)
            description.performClick()
            assertTrue(description.isExpanded)
            // Expanded, the description has no line limit.
            assertEquals(Int.MAX_VALUE, description.maxLines)

            details.onBackPressedDispatcher.onBackPressed()
            // Exactly one logged message holds the FAQ-seen key, and it must name the seen ids,
            // item m3 and b2.
            val seen = logged.single { it.contains(TrackingEvent.TEMP_ACTION_SEE_ITEM_FAQ.key) }
            assertTrue(seen, seen.contains(ids.toString()) && seen.contains("m3") && seen.contains("b2"))
            assertTrue(details.isFinishing)
        } finally {
            Timber.uprootAll()
        }
    }

    @Test
    fun aSoldOutShopItemSaysSoAndItsButtonIsOff() {
        val item = TestApplication.backend.manufacturerItems.first { it.id == "m3" }
        // Stock is set to zero before the screen opens, so the details load already sold out.
        item.stock = 0
        val details = openDetails()
        val button = details.binding.doneButton
        assertEquals("You missed it", button.text.toString())
        assertFalse(button.isEnabled)
        assertEquals(View.VISIBLE, details.binding.bottomNavLayoutMnu.visibility)
        assertEquals(View.VISIBLE, details.binding.bottomNavShadowMnu.visibility)
        // The bottom bar stays visible while the cover image is dimmed to 40 percent opacity.
        assertEquals(0.4f, details.binding.coverImageMnu.alpha)
    }

    @Test
    fun anUnknownShopItemSaysSoAndClosesItsScreen() {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        // m99 is an id the backend does not list; openItemView queues the details intent on
        // MainActivity.
        app.di.ActivityNavigator.openItemView(ManufacturerItemDetailsActivity::class.java, main, app.model.id.ItemId("m99"))
        val details = AppDriver.start(AppDriver.nextStarted(main)!!) as ManufacturerItemDetailsActivity
        AppDriver.settleUntil { org.robolectric.shadows.ShadowToast.getLatestToast() != null }
        assertEquals(details.getString(com.app.tgtg.R.string.generic_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Left for the main screen, or back to the screen it was opened from.
        val next = AppDriver.nextStarted(details)
        // Either outcome passes, since the screen may finish itself or start MainActivity.
        assertTrue(details.isFinishing || next?.component?.className == MainActivity::class.java.name)
    }
}

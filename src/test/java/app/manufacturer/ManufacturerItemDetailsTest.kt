package app.manufacturer

import android.view.View
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import home.MainTab
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A shop item opened from the Shop tab shows its name, brand, price and description from the server. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerItemDetailsTest {

    /** Signs in, opens the Shop tab and from it the details of "Chocolate bars". */
    private fun openDetails(): ManufacturerItemDetailsActivity {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.MANUFACTURER.ordinal + 1).performClick()
        AppDriver.settle()
        var row = AppDriver.find(main.window.decorView, "Chocolate bars")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()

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
        assertTrue(texts.toString(), texts.any { it.contains("5.99") })
    }

    @Test
    fun theItemsFaqIsListedAndAQuestionOpensItsAnswerPage() {
        val details = openDetails()
        val texts = AppDriver.texts(details)
        val questions = listOf("When will my parcel arrive?", "Is it safe to eat after the best-before date?", "Can I send a parcel back?")
        assertTrue(texts.toString(), texts.containsAll(questions))
        assertTrue(texts.toString(), texts.indexOf(questions[0]) > texts.indexOf("Ten chocolate bars with misprinted wrappers."))

        var question = AppDriver.find(details.window.decorView, "Is it safe to eat after the best-before date?")!!
        while (!question.hasOnClickListeners()) question = question.parent as View
        question.performClick()
        val page = AppDriver.nextStarted(details)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("Is it safe to eat after the best-before date?", page.getStringExtra("STRING_TITLE"))
        val url = page.getStringExtra("URL")!!
        assertTrue(url, url.startsWith(TestApplication.backend.url))
        assertTrue(URL(url).readText().contains("best before is about quality"))
        // The opened question is kept for the tracking sent when the screen closes.
        assertEquals(listOf<Any?>("faq_best_before"), details.trackedFaqEventIds)
    }
}

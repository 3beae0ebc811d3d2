package app.browse

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import app.model.id.ItemId
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Shop tab: the manufacturer feed the server computes, by category, and an item's details. */
@RunWith(RobolectricTestRunner::class)
class ShopFeedTest {

    @Test
    fun theShopTabShowsTheFeedByCategoryAndAnItemOpensItsDetails() {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.MANUFACTURER.ordinal + 1).performClick()
        AppDriver.settle()
        assertTrue(TestApplication.backend.requestLog.toString(), TestApplication.backend.requestLog.contains("POST /api/manufactureritem/v2/"))
        val texts = AppDriver.texts(main)
        // The category carousel, then each category's group with its items, sold-out ones last.
        assertTrue(texts.toString(), texts.containsAll(listOf("Shop by category: ", "Drinks  ", "Sweets  ", "Pantry  ", "Organic tea box", "Chocolate bars", "Pasta pack", "2 items", " Sold out")))
        assertTrue(texts.toString(), texts.indexOf("Organic tea box") < texts.indexOf("Cold brew coffee"))

        var row = AppDriver.find(main.window.decorView, "Chocolate bars")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val details = AppDriver.nextStarted(main)!!
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(ItemId("m3"), IntentCompat.getParcelableExtra(details, "item_id", ItemId::class.java))
    }
}

package app.browse

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.id.ItemId
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Shop tab: the manufacturer feed the server computes, in the feed adapter of the code: the
 * categories' carousel, the carousel of items in stock, each category's group with its items side
 * by side and the story card; a carousel's item card opens the item's details, the story card the
 * about page.
 */
@RunWith(RobolectricTestRunner::class)
class ShopFeedTest {

    @Test
    fun theShopTabShowsItsFeedAndItsCardsOpenTheItemAndTheAboutPage() {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.MANUFACTURER.ordinal + 1).performClick()
        AppDriver.settle()
        assertTrue(TestApplication.backend.requestLog.toString(), TestApplication.backend.requestLog.contains("POST /api/manufactureritem/v2/"))
        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Shop by category", "Drinks", "Sweets", "Pantry", "2 items")))

        // The carousel of items in stock: most stocked first, the sold-out coffee not in it.
        val popular = lists(main.window.decorView).last { list -> textsOf(list).contains("Organic tea box") }
        val cards = (0 until popular.childCount).map { textsOf(popular.getChildAt(it)) }
        assertEquals("Chocolate bars", cards[0][0])
        assertTrue(cards.toString(), cards.flatten().containsAll(listOf("Organic tea box", "Pasta pack")))
        assertTrue(cards.toString(), cards.none { "Cold brew coffee" in it })

        // The drinks side by side in their group, the sold-out one dimmed.
        val coffee = AppDriver.find(main.window.decorView, "Cold brew coffee")!!
        assertEquals(0.4f, coffee.alpha)
        assertTrue(texts.indexOf("Organic tea box") < texts.indexOf("Cold brew coffee"))

        popular.getChildAt(0).performClick()
        val details = AppDriver.nextStarted(main)!!
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(ItemId("m3"), IntentCompat.getParcelableExtra(details, "item_id", ItemId::class.java))

        // The story card at the end of the feed opens the about page.
        val feed = lists(main.window.decorView).first { textsOf(it).contains("Shop by category") }
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        AppDriver.settle()
        var story = AppDriver.find(main.window.decorView, "About delivered parcels")!!
        while (!story.hasOnClickListeners()) story = story.parent as View
        story.performClick()
        assertEquals(ManufacturerAboutActivity::class.java.name, AppDriver.nextStarted(main)!!.component!!.className)
    }

    /** The lists under [view], outermost first. */
    private fun lists(view: View): List<RecyclerView> {
        val out = mutableListOf<RecyclerView>()
        if (view is RecyclerView) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) out += lists(view.getChildAt(i))
        return out
    }

    /** The texts shown under [view]. */
    private fun textsOf(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view is ViewGroup) return (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        return emptyList()
    }
}

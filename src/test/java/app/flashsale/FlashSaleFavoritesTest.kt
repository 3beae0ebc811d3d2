/*
 * Tests the list of favourite flash sales reached from the Favourites tab's "see all" button. sale
 * adds a FlashSaleData at store s2 to the backend, with start and end offset from now.
 * openFavouriteSales signs in, seeds favourites, opens the tab, runs an optional hook, then taps
 * the first btnBrowseBucket inside favorites_rv. It starts the SeltaRiaFavoritesListActivity that
 * this tap launches. card finds a card by any text it shows, and the tests check the listing, a
 * card's target, the heart's removal and the countdown running out.
 */
package app.flashsale

import android.view.View
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import app.backend.FlashSaleData
import app.model.id.ItemId
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import home.MainTab
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user's favourite flash sales: the list opened from "see all" of the favourite flash-sale row
 * of the Favourites tab.
 */
@RunWith(RobolectricTestRunner::class)
class FlashSaleFavoritesTest {

    private val backend get() = TestApplication.backend

    /**
     * Negative durations put a time in the past, e.g. ofHours(-1) to ofHours(1) makes a sale that
     * started an hour ago and ends in an hour.
     */
    private fun sale(id: String, name: String, fromNow: Duration, toNow: Duration) {
        backend.flashSales += FlashSaleData(id, "s2", name, priceMinorUnits = 1000, valueMinorUnits = 3000, stock = 3,
            start = Instant.now().plus(fromNow), end = Instant.now().plus(toNow))
    }

    /** Signs [email] in with the favourites [ids], opens the Favourites tab and its flash sales' "see all". */
    private fun openFavouriteSales(email: String, vararg ids: String, beforeSeeAll: () -> Unit = {}): SeltaRiaFavoritesListActivity {
        signIn(email)
        backend.favourites[email] = ids.toMutableSet()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.FAVORITES.ordinal + 1).performClick()
        AppDriver.settle()
        // The hook runs after the tab has settled and before "see all" is tapped.
        beforeSeeAll()
        // findViewById returns the first btnBrowseBucket in favorites_rv's tree.
        main.findViewById<ViewGroup>(R.id.favorites_rv).findViewById<View>(R.id.btnBrowseBucket).performClick()
        val opened = AppDriver.nextStarted(main)!!
        assertEquals(SeltaRiaFavoritesListActivity::class.java.name, opened.component!!.className)
        return AppDriver.start(opened) as SeltaRiaFavoritesListActivity
    }

    /** The card of the list that shows [name]. */
    private fun card(list: SeltaRiaFavoritesListActivity, name: String): View {
        val rows = list.findViewById<ViewGroup>(R.id.recycler_view)
        // AppDriver.find searches each card's whole subtree, so a card matches on its sale name or
        // on any other text it shows.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { AppDriver.find(it, name) != null }
            ?: error("no card $name in ${AppDriver.texts(list)}")
    }

    @Test
    fun theFavouriteSalesAreListedACardOpensItsSaleAndTheHeartTakesItOff() {
        sale("fs1", "Veg box flash sale", Duration.ofHours(-1), Duration.ofHours(1))
        sale("fs2", "Bread flash sale", Duration.ofHours(-1), Duration.ofHours(2))
        sale("fs3", "Cheese flash sale", Duration.ofHours(-1), Duration.ofHours(2))
        val list = openFavouriteSales("fan@example.com", "301", "fs1", "fs2")
        val texts = AppDriver.texts(list)
        for (shown in listOf("Your favourite flash sales", "Veg box flash sale", "Bread flash sale", "Green Grocer")) {
            assertTrue("$shown in $texts", shown in texts)
        }
        // fs3 is running but not a favourite, and 301 is an item favourite, not a sale, so neither
        // belongs on this list.
        assertFalse(texts.toString(), "Cheese flash sale" in texts || "Noodle meal" in texts)
        // fs1 ends about an hour after it was added, so its countdown reads 59:ss, or 1:00:00 if
        // read within the first second.
        assertTrue(texts.toString(), texts.any { it.startsWith("59:") || it == "1:00:00" })

        card(list, "Veg box flash sale").performClick()
        val opened = AppDriver.nextStarted(list)!!
        assertEquals(SeltaRiaItemActivity::class.java.name, opened.component!!.className)
        assertEquals(ItemId("fs1"), IntentCompat.getParcelableExtra(opened, "item_id", ItemId::class.java))

        card(list, "Bread flash sale").findViewById<View>(R.id.flash_sale_favorite).performClick()
        AppDriver.settle()
        // The heart removes fs2 from the adapter at once, and from the backend set, while the item
        // 301 and fs1 stay.
        assertEquals(listOf("Veg box flash sale"), list.adapter.items.map { it.information.name })
        assertFalse(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("Bread flash sale"))
        assertEquals(setOf("301", "fs1"), backend.favourites["fan@example.com"])
    }

    @Test
    fun aSaleWhoseCountdownRunsOutStaysListedAsOutOfTime() {
        sale("fs1", "Last minute sale", Duration.ofHours(-1), Duration.ofHours(1))
        // The sale ends a few seconds after its list opens.
        val end = Instant.now().plusSeconds(15)
        // The hook moves fs1's end to fifteen seconds from the start of the test, after the tab
        // has already loaded the sale with an hour left.
        val list = openFavouriteSales("fan@example.com", "301", "fs1") {
            backend.flashSales.replaceAll { if (it.id == "fs1") it.copy(end = end) else it }
        }
        val card = card(list, "Last minute sale")
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.collect_timer).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.out_of_time).visibility)

        // Settles from now until 1.5 s past the end, so the countdown has run out before the card
        // is read.
        AppDriver.settle(Duration.between(Instant.now(), end).toMillis() + 1500)
        assertEquals(View.GONE, card.findViewById<View>(R.id.collect_timer).visibility)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.out_of_time).visibility)
        // Out of time, the card stays listed under an inactive overlay instead of being removed.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.inactive_overlay).visibility)
        assertTrue(AppDriver.texts(list).toString(), "Last minute sale" in AppDriver.texts(list))
    }
}

/*
 * Exercises the Favourites tab of MainActivity against the test backend. openFavourites signs a
 * user in and seeds backend.favourites for that email before launching through the launcher
 * intent. It then taps the tab's bottom-bar item and settles. badgeShown reads the tab's badge,
 * and row finds a list row by the item name it shows. Each test then checks what the tab lists,
 * what a tap starts, and how the user's favourites set in the backend changes.
 */
package app.favorites

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import app.model.id.ItemId
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import app.backend.FlashSaleData
import java.time.Duration
import java.time.Instant
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Favourites tab: the user's favourites as the backend lists them, and what the list does. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    /**
     * A getter rather than a stored field, so each access reads TestApplication.backend as it is
     * at that moment.
     */
    private val backend get() = TestApplication.backend

    /** Signs [email] in with the favourite items [ids], opens the main screen and its Favourites tab. */
    private fun openFavourites(email: String, vararg ids: String): MainActivity {
        signIn(email)
        // Replaces the user's set with exactly ids; with no ids the user has an empty set rather
        // than no entry.
        backend.favourites[email] = ids.toMutableSet()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        // Bottom-bar item views use the tab's ordinal plus one as their id, e.g. ordinal 0 maps to
        // id 1; badgeShown uses the same offset.
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.FAVORITES.ordinal + 1).performClick()
        AppDriver.settle()
        return main
    }

    /**
     * True only when a badge exists and is visible; a missing badge counts as not shown.
     */
    private fun badgeShown(main: MainActivity) =
        main.mainViewBinding!!.bottomBar.getBadge(MainTab.FAVORITES.ordinal + 1)?.isVisible == true

    /** The row of the favourites list that shows [name]. */
    private fun row(main: MainActivity, name: String): View {
        val list = main.findViewById<ViewGroup>(R.id.favorites_rv)
        // Only the RecyclerView's attached children are searched, so a row scrolled off screen is
        // not found; the error lists every text on screen to show what was there instead.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.fav_item_name)?.text == name }
            ?: error("no row $name in ${AppDriver.texts(main)}")
    }

    @Test
    fun theTabListsTheFavouritesAndARowOpensTheItem() {
        val main = openFavourites("fan@example.com", "101", "301")
        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Corner Bakery - Old Town", "Bread and pastries", "Noodle Bar - Station", "Noodle meal")))
        assertFalse(texts.toString(), texts.contains("Pizza slices") || texts.contains("No favourites yet"))
        // Both favourites have bags left, so the tab is marked.
        assertTrue(badgeShown(main))

        row(main, "Noodle meal").performClick()
        val item = AppDriver.nextStarted(main)!!
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        // The row passes the item's id as a parcelable ItemId under "item_id".
        assertEquals(ItemId("301"), IntentCompat.getParcelableExtra(item, "item_id", ItemId::class.java))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageOfFavourites() {
        // Fifty-five favourites at the bakery: a first page of fifty, the rest on the next one.
        val ids = (1..55).map { "8${it + 100}" }
        // ids run from "8101" to "8155"; each becomes an item at store s1 with one bag in stock,
        // so every favourite resolves to an item with bags left.
        ids.forEach { backend.items.add(app.backend.ItemData(it, "s1", "Extra bag $it", null, 1000, 3000, stock = 1)) }
        val main = openFavourites("fan@example.com", *ids.toTypedArray())
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.favorites_rv)
        // Wait for the first page; a count still under 55 afterwards shows the rest were not
        // loaded with it.
        AppDriver.settleUntil { list.adapter!!.itemCount >= 50 }
        assertTrue(list.adapter!!.itemCount.toString(), list.adapter!!.itemCount < 55)
        // Each poll scrolls the list 5000 px further down and stops once the adapter holds all 55
        // favourites.
        AppDriver.settleUntil { list.scrollBy(0, 5000); list.adapter!!.itemCount >= 55 }
        assertTrue(list.adapter!!.itemCount.toString(), list.adapter!!.itemCount >= 55)
    }

    @Test
    fun unFavouritingTakesTheItemOffTheListAndTheLastOneLeavesTheEmptyState() {
        val main = openFavourites("fan@example.com", "101", "301")

        // Tapping a row's heart removes it from the list and from the backend set at once, leaving
        // only "301".
        row(main, "Bread and pastries").findViewById<View>(R.id.fav_icon).performClick()
        AppDriver.settle()
        val texts = AppDriver.texts(main)
        assertFalse(texts.toString(), texts.contains("Bread and pastries"))
        assertTrue(texts.toString(), texts.contains("Noodle meal"))
        assertEquals(setOf("301"), backend.favourites["fan@example.com"])

        // Removing the last favourite leaves an empty set rather than a missing key, shows the
        // empty state and hides the badge.
        row(main, "Noodle meal").findViewById<View>(R.id.fav_icon).performClick()
        AppDriver.settle()
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("No favourites yet"))
        assertEquals(emptySet<String>(), backend.favourites["fan@example.com"])
        assertFalse(badgeShown(main))
    }

    @Test
    fun withoutFavouritesTheTabShowsTheEmptyStateWhoseButtonGoesToDiscover() {
        val main = openFavourites("new@example.com")
        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("No favourites yet", "Find stores")))
        assertFalse(badgeShown(main))

        // The empty state's button switches MainActivity to the Discover tab instead of starting
        // another screen.
        main.findViewById<View>(R.id.goto_discover_btn).performClick()
        AppDriver.settle(300)
        assertEquals(MainTab.DISCOVER, main.currentTab)
    }

    @Test
    fun aSoldOutFavouriteIsListedDimmed() {
        val main = openFavourites("fan@example.com", "102")
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("Cakes"))
        // Only the row's details layout is dimmed, to alpha 0.4.
        assertEquals(0.4f, row(main, "Cakes").findViewById<View>(R.id.fav_details_layout).alpha)
    }

    @Test
    fun favouriteFlashSalesOnNowAreGroupedAfterTheFavouritesAndOpenTheirOwnScreen() {
        val now = Instant.now()
        fun sale(id: String, name: String, start: Instant, end: Instant) =
            FlashSaleData(id, "s2", name, priceMinorUnits = 1000, valueMinorUnits = 3000, stock = 3, start = start, end = end)
        // fs1 runs from an hour ago to an hour from now, and fs2 ended a minute ago, so only fs1
        // may be listed even though both ids are favourites.
        backend.flashSales += sale("fs1", "Veg box flash sale", now.minus(Duration.ofHours(1)), now.plus(Duration.ofHours(1)))
        backend.flashSales += sale("fs2", "Ended flash sale", now.minus(Duration.ofHours(2)), now.minus(Duration.ofMinutes(1)))
        val main = openFavourites("fan@example.com", "301", "fs1", "fs2")
        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Noodle meal", "Veg box flash sale")))
        // The sale's text comes after the noodle item's text in the collected screen texts, so
        // sales are listed after the item favourites.
        assertTrue(texts.toString(), texts.indexOf("Veg box flash sale") > texts.indexOf("Noodle meal"))
        assertFalse(texts.toString(), texts.contains("Ended flash sale"))

        // Searched across the whole window, because row only looks at favorites_rv's children by
        // their fav_item_name.
        main.window.decorView.findViewWithText("Veg box flash sale").performClick()
        val opened = AppDriver.nextStarted(main)!!
        assertEquals(SeltaRiaItemActivity::class.java.name, opened.component!!.className)
        assertEquals(ItemId("fs1"), IntentCompat.getParcelableExtra(opened, "item_id", ItemId::class.java))
    }

    /**
     * findViewsWithText matches every view whose text contains the given text, ignoring case; the
     * first match that is shown on screen is returned, and the test fails if there is none.
     */
    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull { it.isShown } ?: error("no $text")
    }
}

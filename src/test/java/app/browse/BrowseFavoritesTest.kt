/*
 * Checks that the browse list's hearts follow favourites changed on another screen. It seeds one
 * favourite, opens the Browse tab and reads which rows show a filled heart. Then it favourites
 * another item on its item page while the main screen is paused, and expects both hearts filled
 * after resuming. Two helpers find a row's heart by walking up from the row's text and searching
 * down each ancestor.
 */
package app.browse

import android.view.View
import android.view.ViewGroup
import app.auth2.UserPrefs
import app.backend.SeedData
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.FavoriteIconView
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The browse list's hearts follow the user's favourites, changed on other screens too. */
@RunWith(RobolectricTestRunner::class)
class BrowseFavoritesTest {

    /**
     * Depth-first search that returns the first FavoriteIconView in child order, or null if the
     * subtree has none.
     */
    private fun heartOf(view: View): FavoriteIconView? {
        if (view is FavoriteIconView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) heartOf(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The heart of the list row showing [name]. */
    private fun heart(main: MainActivity, name: String): FavoriteIconView {
        // Each step searches the whole subtree of the current ancestor, so the first ancestor
        // holding a heart yields the heart of that row; without one, the climb reaches the root
        // and the cast throws.
        var row: View = AppDriver.find(main.window.decorView, name) ?: error("no $name in ${AppDriver.texts(main)}")
        while (true) {
            heartOf(row)?.let { return it }
            row = row.parent as View
        }
    }

    @Test
    fun aFavouriteToggledOnTheItemPageShowsOnTheBrowseRows() {
        signIn("fan@example.com")
        TestApplication.backend.favourites["fan@example.com"] = mutableSetOf("101")
        val launched = AppDriver.nextStarted(AppDriver.start(AppDriver.launcherIntent()))
        // Building the main screen with a controller lets the test pause and resume it around the
        // item page.
        val controller = Robolectric.buildActivity(MainActivity::class.java, launched).setup()
        val main = controller.get()
        // The stored place is the seed's centre, so the list covers the seeded stores.
        UserPrefs.saveLatLng(SeedData.CENTER_LATITUDE, SeedData.CENTER_LONGITUDE)
        // Bottom bar item ids are the tab's ordinal plus one.
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.BROWSE.ordinal + 1).performClick()
        AppDriver.settleUntil { "5 results" in AppDriver.texts(main) }
        assertTrue(heart(main, "Bread and pastries").isFavorite)
        assertFalse(heart(main, "Noodle meal").isFavorite)

        // The noodle meal's page makes it a favourite; back on the main screen its row shows it,
        // and the bread, a favourite all along, stays one.
        var row: View? = AppDriver.find(main.window.decorView, "Noodle meal")
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        val item = AppDriver.start(AppDriver.nextStarted(main)!!) as ItemViewActivity
        // Pausing stands for the main screen going to the background while the item page is on
        // top; resume at the later step is when the rows must pick up the change.
        controller.pause()
        item.findViewById<View>(R.id.favoriteIcon).performClick()
        AppDriver.settle()
        // The backend now holds the seeded favourite plus the one just added.
        assertEquals(setOf("101", "301"), TestApplication.backend.favourites["fan@example.com"])
        controller.resume()
        // The heart updates only after resume, so the test waits for it rather than checking at
        // once.
        AppDriver.settleUntil { heart(main, "Noodle meal").isFavorite }
        assertTrue(heart(main, "Noodle meal").isFavorite)
        assertTrue(heart(main, "Bread and pastries").isFavorite)
    }
}

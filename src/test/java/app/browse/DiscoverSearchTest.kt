/*
 * Searches from the discover screen's bar. A helper finds the first shown SearchAndFilterView,
 * types into it, submits with the search action and returns the screen's texts. The test checks
 * that the DISCOVER fragment holds a SortByFavoritesFragment under tag FRAGMENT_SEARCH. It also
 * checks that a store name lists only that store's bags, and that a text with no hit leaves the
 * view model's item list empty.
 */
package app.browse

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.discover.SortByFavoritesFragment
import app.testing.AppDriver
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.SearchAndFilterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The discover screen's search bar opens its search list, which lists the bags the text finds. */
@RunWith(RobolectricTestRunner::class)
class DiscoverSearchTest {

    /**
     * Only a bar that is shown is returned, so a hidden one elsewhere in the hierarchy is passed
     * over.
     */
    private fun field(view: View): SearchAndFilterView? {
        if (view is SearchAndFilterView && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) field(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun search(main: MainActivity, text: String): List<String> {
        val search = field(main.window.decorView)!!
        search.searchBox.setText(text)
        // IME_ACTION_SEARCH submits the text as the keyboard's search key would; the 600 wait
        // covers the request and redraw.
        search.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppDriver.settle(600)
        return AppDriver.texts(main)
    }

    @Test
    fun theSearchListShowsTheBagsTheTextFinds() {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        AppDriver.settle()

        val bakery = search(main, "bakery")
        val discover = main.supportFragmentManager.findFragmentByTag("DISCOVER")!!
        assertTrue(discover.childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") is SortByFavoritesFragment)
        assertTrue(bakery.toString(), bakery.containsAll(listOf("Bread and pastries", "Cakes")))
        assertFalse(bakery.toString(), bakery.contains("Noodle meal"))

        // No hit: the list stays empty (no favourites nearby to offer instead).
        val none = search(main, "sushi")
        assertFalse(none.toString(), none.contains("Bread and pastries"))
        val list = (discover.childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as SortByFavoritesFragment)
        // orEmpty counts a null list as zero items.
        assertEquals(0, list.viewModel.clusterItemsLazy.value.value.orEmpty().size)
    }
}

package app.browse

import app.testing.openBrowse
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.testing.AppDriver
import app.testing.TestApplication
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.customview.SearchAndFilterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import search.SearchTabsFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The Browse tab's search field: typed text finds bags by their name or their store's. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private fun field(view: View): SearchAndFilterView? {
        if (!view.isShown) return null
        if (view is SearchAndFilterView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) field(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun search(main: MainActivity, text: String): List<String> {
        val search = field(main.window.decorView)!!
        search.searchBox.setText(text)
        search.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppDriver.settle()
        return AppDriver.texts(main)
    }

    @Test
    fun typedTextFindsItemsAndStoresAndNoHitShowsTheEmptyState() {
        val main = openBrowse()

        // A store's name finds its bags.
        val bakery = search(main, "bakery")
        assertTrue(bakery.toString(), bakery.containsAll(listOf("2 results", "Bread and pastries", "Cakes")))
        assertFalse(bakery.toString(), bakery.contains("Noodle meal"))

        // A bag's name finds it.
        val noodles = search(main, "noodle")
        assertTrue(noodles.toString(), noodles.containsAll(listOf("1 result", "Noodle meal")))
        assertTrue(TestApplication.backend.requestLog.count { it == "POST /api/item/v8/" } >= 3)

        val none = search(main, "sushi")
        assertTrue(none.toString(), none.containsAll(listOf("0 results", "No results. Try other filters or a larger area.")))
        assertFalse(none.toString(), none.contains("Bread and pastries"))
    }

    @Test
    fun typingInTheSearchBoxNarrowsTheListAfterAPause() {
        val main = openBrowse()
        AppDriver.settleUntil { AppDriver.texts(main).let { "5 results" in it && "Noodle meal" in it } }
        val box = field(main.window.decorView)!!.searchBox

        // Typed text (not submitted) goes into the browse filter; the list reloads half a second
        // later, with the sold-out cakes still shown as before.
        box.requestFocus()
        box.setText("bakery")
        AppDriver.settle(300)
        assertTrue(box.hasFocus())
        assertTrue(AppDriver.texts(main).contains("Noodle meal"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The count and the list's rows come with two answers (later on a busy machine).
        AppDriver.settleUntil { AppDriver.texts(main).let { "2 results" in it && "Noodle meal" !in it } }
        val bakery = AppDriver.texts(main)
        assertTrue(bakery.toString(), bakery.containsAll(listOf("2 results", "Bread and pastries", "Cakes")))
        assertFalse(bakery.toString(), bakery.contains("Noodle meal"))

        // Emptying the box lists everything again.
        box.setText("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        AppDriver.settleUntil { AppDriver.texts(main).let { "5 results" in it && "Noodle meal" in it } }
        assertTrue(AppDriver.texts(main).contains("Noodle meal"))
    }

    private fun click(main: MainActivity, text: String) {
        var view: View? = AppDriver.find(main.window.decorView, text) ?: error("no $text in ${AppDriver.texts(main)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppDriver.settle()
    }

    @Test
    fun theStoresTabListsTheStoresTheTextFindsAndOpensOne() {
        val main = openBrowse()

        // The search opens its tabs under the search bar; the stores tab lists the stores found.
        search(main, "bakery")
        val browse = main.supportFragmentManager.fragments.first { it is BrowseFragment }
        fun tabs() = browse.childFragmentManager.findFragmentByTag(SearchTabsFragment.TAG) as SearchTabsFragment
        fun storesTab() {
            tabs().binding!!.tabLayout.getTabAt(1)!!.view.performClick()
            AppDriver.settle()
        }
        storesTab()
        val stores = AppDriver.texts(main)
        assertTrue(stores.toString(), stores.any { it.startsWith("Corner Bakery") } && stores.contains("2 bags"))
        assertFalse(stores.toString(), stores.contains("Bread and pastries") || stores.any { it.startsWith("Noodle Bar") })

        // A new text searches the stores again; nothing found shows the search's empty state.
        val none = search(main, "sushi")
        assertTrue(none.toString(), none.containsAll(listOf("No results", "Try another search or look in another area.")))

        // The intro banner's close goes back to the bags; the stores tab then searches anew.
        search(main, "noodle")
        tabs().binding!!.introClose.performClick()
        AppDriver.settle()
        assertTrue(AppDriver.texts(main).contains("Noodle meal"))
        storesTab()
        val noodle = AppDriver.texts(main)
        assertTrue(noodle.toString(), noodle.any { it.startsWith("Noodle Bar") } && noodle.contains("1 bag"))

        // A store opens its page.
        click(main, noodle.first { it.startsWith("Noodle Bar") })
        val started = AppDriver.nextStarted(main)!!
        assertEquals(StoreViewActivity::class.java.name, started.component!!.className)
        assertEquals("s3", started.getStringExtra("store_id"))
    }
}

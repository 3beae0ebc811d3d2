package app.browse

import app.testing.openBrowse
import app.testing.first
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.auth2.UserPrefs
import app.backend.SeedData
import app.base.servermessage.ActivityState
import app.map.MapAdapterImpl
import app.map.markers.BrowseMapFragment
import app.model.id.ItemId
import app.util.Destination
import app.util.MainActivityLauncher
import org.robolectric.Robolectric
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FilterSelectorButtonView
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.SearchAndFilterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Browse tab: the list the server computes for the user's place, its filters and sort, and the map. */
@RunWith(RobolectricTestRunner::class)
class BrowseListTest {

    private val backend get() = TestApplication.backend

    private fun browse(main: MainActivity) = main.supportFragmentManager.fragments.single { it is BrowseFragment } as BrowseFragment

    private fun click(root: View, text: String) {
        var view: View? = AppDriver.find(root, text) ?: error("no $text")
        while (view != null && !view.hasOnClickListeners() && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        AppDriver.settle(300)
    }

    @Test
    fun theListShowsTheItemsNearbyAndFiltersAndSortChangeIt() {
        val main = openBrowse()
        // The search bar is padded below the status bar by the screen's insets, and the list part
        // slides clear of the navigation bar and the snackbar.
        main.uiStateFlow.value = ActivityState(48, 30, null)
        AppDriver.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(48, first<SearchAndFilterView>(browse(main).requireView())!!.paddingTop)
        assertEquals(30 + main.getSnackbarOffset(false), browse(main).requireView().findViewById<View>(R.id.browse_content).paddingBottom)
        val texts = AppDriver.texts(main)
        // Five bags lie within the radius; the café is too far; sold-out cakes come last.
        assertTrue(texts.toString(), texts.containsAll(listOf("5 results", "Relevance", "Bread and pastries", "Noodle meal")))
        // A sold-out bag's row is dimmed, an available bag's row is not.
        fun dimmed(text: String) = generateSequence(AppDriver.find(main.window.decorView, text)) { it.parent as? View }.any { it.alpha < 1f }
        assertFalse(dimmed("Noodle meal"))
        val list = first<androidx.recyclerview.widget.RecyclerView>(browse(main).childFragmentManager.fragments.single { it is app.manufacturer.BrowseListFragment }.requireView())!!
        AppDriver.settleUntil { list.scrollToPosition(4); AppDriver.find(main.window.decorView, "Cakes") != null }
        assertTrue(dimmed("Cakes"))

        // Hiding sold-out bags asks the server again.
        first<CompoundButton>(browse(main).requireView())!!.performClick()
        AppDriver.settle()
        val inStock = AppDriver.texts(main)
        assertTrue(inStock.toString(), inStock.contains("4 results"))
        assertFalse(inStock.toString(), inStock.contains("Cakes"))

        // Meals only, cheapest first.
        first<SearchAndFilterView>(browse(main).requireView())!!.filterBox.performClick()
        AppDriver.settle(300)
        val sheet = main.supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment") as DialogFragment
        val sheetView = sheet.requireDialog().window!!.decorView
        val mealsButton = AppDriver.find(sheetView, "Meals")!!.parent.parent as FilterSelectorButtonView
        assertFalse(mealsButton.isSelected)
        click(sheetView, "Meals")
        // The picked category's selector button shows its label in the active colour.
        assertTrue(mealsButton.isSelected)
        assertEquals(main.getColor(R.color.filterTextColorActive), mealsButton.binding.filterLabel.currentTextColor)
        click(sheetView, "Price")
        click(sheetView, "Apply")
        AppDriver.settle()
        val meals = AppDriver.texts(main)
        assertTrue(meals.toString(), meals.contains("2 results"))
        // The sort header names the order chosen.
        assertTrue(meals.toString(), meals.contains("Price") && !meals.contains("Relevance"))
        assertFalse(meals.toString(), meals.contains("Bread and pastries"))
        assertTrue(meals.toString(), meals.indexOf("Pizza slices") in 0 until meals.indexOf("Noodle meal"))

        click(main.window.decorView, "Noodle meal")
        val item = AppDriver.nextStarted(main)!!
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        assertEquals(ItemId("301"), IntentCompat.getParcelableExtra(item, "item_id", ItemId::class.java))
    }

    @Test
    fun theListPagesAsItIsScrolled() {
        // Twenty-five more bags at the bakery: thirty in the radius, two pages of twenty.
        repeat(25) { backend.items.add(app.backend.ItemData("9${it + 10}", "s1", "Extra bag ${it + 1}", null, 1000, 3000, stock = 1)) }
        val main = openBrowse()
        val listPage = browse(main).childFragmentManager.fragments.single { it is app.manufacturer.BrowseListFragment }
        val list = first<androidx.recyclerview.widget.RecyclerView>(listPage.requireView())!!
        AppDriver.settleUntil { list.adapter!!.itemCount > 0 }
        AppDriver.settle()
        assertEquals(20, list.adapter!!.itemCount)
        assertTrue(AppDriver.texts(main).contains("30 results"))
        // The list calls so far: the first page (and the favourites list the rows' hearts follow).
        val asked = backend.requestLog.count { it == "POST /api/item/v8/" }
        // Scrolling to the end of the first page asks for the second one.
        AppDriver.settleUntil { list.scrollBy(0, 5000); list.adapter!!.itemCount > 20 }
        assertEquals(30, list.adapter!!.itemCount)
        assertEquals(asked + 1, backend.requestLog.count { it == "POST /api/item/v8/" })
        // The last page was short: scrolling further asks for nothing more.
        list.scrollBy(0, 5000)
        AppDriver.settle()
        assertEquals(asked + 1, backend.requestLog.count { it == "POST /api/item/v8/" })
    }

    @Test
    fun withoutAPlaceTheListShowsTheLoadersError() {
        // No place stored and no device position: the page loader posts its no-location state.
        val main = openBrowse(withPlace = false)
        AppDriver.settleUntil { AppDriver.texts(main).contains("Something went wrong") }
        assertFalse(backend.requestLog.toString(), backend.requestLog.contains("POST /api/item/v8/"))
    }

    @Test
    fun theMapAsksForTheClustersOfTheAreaAndListsTheirBags() {
        signIn()
        val first = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        // The user's place, as the location picker stores it for the signed-in user.
        UserPrefs.saveLatLng(SeedData.CENTER_LATITUDE, SeedData.CENTER_LONGITUDE)
        // The map destination opens the browse tab on its map page.
        MainActivityLauncher(first, Destination.MAP).launch()
        val main = Robolectric.buildActivity(MainActivity::class.java, AppDriver.nextStarted(first)).setup().get()
        AppDriver.settle()
        assertTrue(backend.requestLog.toString(), backend.requestLog.contains("POST /api/itemmap/v1/clusters"))
        val texts = AppDriver.texts(main)
        // Zoomed in, the map holds the bags of the four stores in the area around the place, the
        // bakery's two at one marker; the café lies outside it.
        assertTrue(texts.toString(), texts.containsAll(listOf("4 places, 5 bags on the map", "Bread and pastries", "Cakes", "Pizza slices")))
        assertFalse(texts.toString(), texts.contains("Café bag"))
        // Each of the four places has its marker on the map.
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val map = fragments(main.supportFragmentManager).filterIsInstance<BrowseMapFragment>().single()
        assertEquals(4, (map.mapAdapter as MapAdapterImpl).markers.size)
    }
}

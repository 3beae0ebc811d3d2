package app.browse

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.auth2.ListCache
import app.auth2.UserPrefs
import app.backend.SeedData
import app.di.ActivityNavigator
import app.map.MapAdapter
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.BusinessLocation
import com.app.tgtg.model.remote.item.LatLngInfo
import app.locationpicker.LocationPickerFragment
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The location picker: typed text lists the places found, and the place chosen moves the browse list. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerTest {

    private fun results(list: ListView) = (0 until (list.adapter?.count ?: 0)).map { list.adapter.getItem(it).toString() }

    @Test
    fun aChosenPlaceIsStoredAndTheBrowseListSearchesAroundIt() {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        AppDriver.settle()
        // No place chosen yet: the discover feed's location card is hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.discover_location_picker).visibility)
        ActivityNavigator.openLocationPicker(main)
        val intent = AppDriver.nextStarted(main)!!
        assertEquals(LocationPickerActivity::class.java.name, intent.component!!.className)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
        AppDriver.settle()
        // Without location permission the location button and its label are hidden, and no
        // marked-location button is offered.
        assertEquals(View.INVISIBLE, picker.findViewById<View>(R.id.location_label).visibility)
        assertEquals(View.GONE, picker.findViewById<View>(R.id.my_location_button).visibility)
        assertEquals(View.GONE, picker.findViewById<View>(R.id.marked_location_button).visibility)
        val input = picker.findViewById<EditText>(R.id.search_input)
        val list = picker.findViewById<ListView>(R.id.results_list)

        input.setText("Old Town")
        AppDriver.settle()
        assertEquals(listOf("Central Station, Old Town", "Harbour Square, Old Town"), results(list))

        input.setText("Nowhere")
        AppDriver.settle()
        assertEquals(emptyList<String>(), results(list))

        input.setText("Hillview")
        AppDriver.settle()
        assertEquals(listOf("Lake Road, Hillview"), results(list))
        // The ready map's camera goes to the place chosen from the results.
        var cameraAt: LatLngInfo? = null
        picker.supportFragmentManager.fragments.filterIsInstance<LocationPickerFragment>().single().view.mapAdapter =
            object : MapAdapter {
                override fun moveCamera(target: LatLngInfo, zoom: Float) { cameraAt = target }
                override fun addMarker(location: LatLngInfo, icon: Bitmap, context: Context) = Unit
            }
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertEquals(LatLngInfo(SeedData.CENTER_LATITUDE - 0.5, SeedData.CENTER_LONGITUDE + 0.1), cameraAt)
        picker.findViewById<Button>(R.id.confirm_button).performClick()
        AppDriver.settle(300)
        assertTrue(picker.isFinishing)
        // The discover feed's location card now names the chosen place.
        AppDriver.settleUntil { "Lake Road, Hillview" in AppDriver.texts(main) }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.discover_location_picker).visibility)
        assertEquals(SeedData.CENTER_LATITUDE - 0.5, UserPrefs.latitude(), 1e-9)
        assertEquals(SeedData.CENTER_LONGITUDE + 0.1, UserPrefs.longitude(), 1e-9)

        // The browse list now asks around the chosen place, far from the seeded stores.
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.BROWSE.ordinal + 1).performClick()
        AppDriver.settleUntil { "0 results" in AppDriver.texts(main) }
        val texts = AppDriver.texts(main)
        assertTrue(TestApplication.backend.requestLog.toString(), TestApplication.backend.requestLog.contains("POST /api/location/v1/search"))
        assertTrue(texts.toString(), texts.contains("0 results"))

        // Opened again with location permission: centred on the stored place, with the button
        // that takes the marked place.
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val again = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
        AppDriver.settle(600)
        assertEquals(
            String.format(Locale.ROOT, "%.5f, %.5f", SeedData.CENTER_LATITUDE - 0.5, SeedData.CENTER_LONGITUDE + 0.1),
            again.findViewById<TextView>(R.id.selected_location).text.toString(),
        )
        val marked = again.findViewById<Button>(R.id.marked_location_button)
        assertEquals(View.VISIBLE, marked.visibility)
        assertEquals(main.getString(R.string.browse2_use_marked_location), marked.text.toString())
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.location_label).visibility)
    }

    @Test
    fun openingThePickerLoadsTheMarkedLocationsOnceADay() {
        signIn()
        ListCache.INSTANCE.items = null
        ListCache.INSTANCE.timestamp = 0L
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        AppDriver.settle()
        ActivityNavigator.openLocationPicker(main)
        val intent = AppDriver.nextStarted(main)!!
        val call = "GET /public-cache/map/v2/listAllBusinessLocationPicker"
        fun open(): LocationPickerFragment {
            val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
            AppDriver.settle(600)
            return picker.supportFragmentManager.fragments.filterIsInstance<LocationPickerFragment>().single()
        }
        fun calls() = TestApplication.backend.requestLog.count { it == call }

        // The first open loads every store's place; the map's cover is gone once the map is ready.
        val first = open()
        assertEquals(1, calls())
        assertEquals(SeedData.stores.map { it.id }, first.viewModel.locations.value!!.map { (it as BusinessLocation).storeId })
        assertEquals(View.GONE, first.view.binding.overlay.visibility)
        // Opened again within the day: served from the cache, no second call.
        assertEquals(SeedData.stores.size, open().viewModel.locations.value!!.size)
        assertEquals(1, calls())
        // A day later the cached list is still shown and loaded afresh.
        ListCache.INSTANCE.timestamp -= 86_400_001L
        open()
        assertEquals(2, calls())
    }
}

package app.browse

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import app.auth2.UserPrefs
import app.backend.SeedData
import app.di.ActivityNavigator
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The location picker: typed text lists the places found, and the place chosen moves the browse list. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerTest {

    private fun results(list: ListView) = (0 until (list.adapter?.count ?: 0)).map { list.adapter.getItem(it).toString() }

    @Test
    fun aChosenPlaceIsStoredAndTheBrowseListSearchesAroundIt() {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        ActivityNavigator.openLocationPicker(main)
        val intent = AppDriver.nextStarted(main)!!
        assertEquals(LocationPickerActivity::class.java.name, intent.component!!.className)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
        AppDriver.settle()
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
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        picker.findViewById<Button>(R.id.confirm_button).performClick()
        AppDriver.settle(300)
        assertTrue(picker.isFinishing)
        assertEquals(SeedData.CENTER_LATITUDE - 0.5, UserPrefs.latitude(), 1e-9)
        assertEquals(SeedData.CENTER_LONGITUDE + 0.1, UserPrefs.longitude(), 1e-9)

        // The browse list now asks around the chosen place, far from the seeded stores.
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.BROWSE.ordinal + 1).performClick()
        AppDriver.settle()
        val texts = AppDriver.texts(main)
        assertTrue(TestApplication.backend.requestLog.toString(), TestApplication.backend.requestLog.contains("POST /api/location/v1/search"))
        assertTrue(texts.toString(), texts.contains("0 results"))
    }
}

package app.browse

import app.testing.openBrowse
import app.testing.first
import android.app.Activity
import androidx.fragment.app.DialogFragment
import app.auth2.UserPrefs
import app.backend.SeedData
import app.testing.AppDriver
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.customview.SearchAndFilterView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The buttons of the Browse tab's search bar: filters for the page shown, and the place searched around. */
@RunWith(RobolectricTestRunner::class)
class BrowseButtonsTest {

    @Test
    fun theFilterButtonOpensTheSheetOfThePageAndTheLocationButtonThePicker() {
        val main = openBrowse()
        AppDriver.settleUntil { "5 results" in AppDriver.texts(main) }
        val browse = main.supportFragmentManager.fragments.single { it is BrowseFragment } as BrowseFragment
        val bar = first<SearchAndFilterView>(browse.requireView())!!
        val pages = first<TabLayout>(browse.requireView())!!

        // The filters sheet names the page it was opened from: the list, then the map.
        fun openFilters(): String? {
            bar.filterBox.performClick()
            AppDriver.settle(300)
            val sheet = browse.parentFragmentManager.findFragmentByTag("FiltersBottomSheetFragment") as DialogFragment
            assertTrue(sheet.requireDialog().isShowing)
            sheet.dismissNow()
            return sheet.requireArguments().getString("source")
        }
        assertEquals("Screen_List", openFilters())
        pages.getTabAt(1)!!.select()
        AppDriver.settle()
        assertEquals("Screen_Map", openFilters())
        pages.getTabAt(0)!!.select()
        AppDriver.settle()

        // The location button opens the picker; the place chosen there reloads the list around it.
        bar.locationButton.performClick()
        val picker = AppDriver.nextStarted(main)!!
        assertEquals(LocationPickerActivity::class.java.name, picker.component!!.className)
        UserPrefs.saveLatLng(SeedData.CENTER_LATITUDE - 0.5, SeedData.CENTER_LONGITUDE + 0.1)
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, null)
        AppDriver.settleUntil { "0 results" in AppDriver.texts(main) }
        assertTrue(AppDriver.texts(main).toString(), "0 results" in AppDriver.texts(main))
    }
}

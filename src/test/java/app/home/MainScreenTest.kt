/*
 * Checks MainActivity's tab shell: the visible fragment, the current MainTab and the selected
 * bottom-bar item, after taps and after MainActivityLauncher intents that carry a destination.
 * Tabs are tapped through the bottom bar by an id of ordinal plus one. shownTab picks the single
 * visible fragment, so a test fails if none or two are visible. The destination test builds a
 * controller for the started MainActivity and feeds later launches to it with newIntent, the path
 * an already open screen takes.
 */
package app.home

import android.view.View
import app.testing.AppDriver
import app.testing.signIn
import app.util.Destination
import app.util.MainActivityLauncher
import app.browse.BrowseFragment
import com.app.tgtg.activities.main.MainActivity
import app.discover.DiscoverFragment
import app.profile.ProfileFragment
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main shell of a signed-in user: its bottom tabs, by tapping and by the launcher's DESTINATION extra. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Bottom-bar labels, expected on screen whichever tab is shown.
     */
    private val tabTitles = listOf("Discover", "Browse", "Favourites", "Profile", "Shop")

    private fun openMain(): MainActivity {
        signIn()
        return AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
    }

    /**
     * single throws unless exactly one fragment is visible, so hidden tab fragments that stay
     * added are fine but two visible ones fail the test.
     */
    private fun shownTab(main: MainActivity) = main.supportFragmentManager.fragments.single { it.isVisible }

    private fun tap(main: MainActivity, tab: MainTab) {
        // A tab's bottom-bar item id is its ordinal plus one, the same mapping the selectedItemId
        // checks below rely on.
        main.mainViewBinding!!.bottomBar.findViewById<View>(tab.ordinal + 1).performClick()
        AppDriver.settle(300)
    }

    @Test
    fun theMainScreenOpensOnDiscoverAndTappedTabsSwitch() {
        val main = openMain()
        assertEquals(MainTab.DISCOVER, main.currentTab)
        val discover = shownTab(main)
        assertTrue(discover is DiscoverFragment)
        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.containsAll(tabTitles + "Nearby"))

        tap(main, MainTab.PROFILE)
        assertEquals(MainTab.PROFILE, main.currentTab)
        assertTrue(shownTab(main) is ProfileFragment)
        assertTrue(AppDriver.texts(main).containsAll(listOf("Your orders", "Settings", "Legal", "Blog") + tabTitles))

        tap(main, MainTab.BROWSE)
        assertEquals(Destination.BROWSE, (shownTab(main) as BrowseFragment).getScreenType())

        tap(main, MainTab.DISCOVER)
        // assertSame shows the discover fragment is reused when its tab comes back, not created
        // anew.
        assertSame(discover, shownTab(main))
        assertTrue(AppDriver.texts(main).contains("Nearby"))
    }

    @Test
    fun theDestinationExtraPicksTheTab() {
        val main = openMain()
        MainActivityLauncher(main, Destination.PROFILE).launch()
        // The launcher only starts an intent; the test builds a new MainActivity from it to check
        // the tab chosen at creation.
        val controller = Robolectric.buildActivity(MainActivity::class.java, AppDriver.nextStarted(main)).setup()
        AppDriver.settle()
        val profile = controller.get()
        assertEquals(MainTab.PROFILE, profile.currentTab)
        assertEquals(MainTab.PROFILE.ordinal + 1, profile.mainViewBinding!!.bottomBar.selectedItemId)
        assertTrue(shownTab(profile) is ProfileFragment)

        // The screen already open takes a new destination: the map opens the browse tab.
        MainActivityLauncher(profile, Destination.MAP).launch()
        // newIntent delivers the intent to the existing activity, the way a relaunch reaches a
        // screen that is already open.
        controller.newIntent(AppDriver.nextStarted(profile))
        AppDriver.settle(300)
        assertEquals(MainTab.BROWSE, profile.currentTab)
        assertEquals(MainTab.BROWSE.ordinal + 1, profile.mainViewBinding!!.bottomBar.selectedItemId)

        MainActivityLauncher(profile, Destination.DISCOVER).launch()
        controller.newIntent(AppDriver.nextStarted(profile))
        AppDriver.settle()
        assertTrue(shownTab(profile) is DiscoverFragment)
        assertTrue(AppDriver.texts(profile).contains("Nearby"))
    }
}

package app.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.favWidget.FavouritesLargeWidget
import com.app.tgtg.favWidget.FavouritesSmallWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uihelper.AppUiHelper

/** The favourites home-screen widgets, placed and updated as the launcher and the app do. */
@RunWith(RobolectricTestRunner::class)
class FavouritesWidgetTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shadow manager records the widgets created and the views the app last pushed to each.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /** The texts a widget's view shows. */
    private fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree, so its children are not searched and assertions
        // see only what a user would.
        view.visibility != View.VISIBLE -> emptyList()
        // Null or blank text adds no entry, so empty placeholder fields do not count.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPlacedWidgetShowsTheSignedInUsersFavouritesAndAnEntryOpensItsItem() {
        signIn("fan@example.com")
        // Seeded before the widget is created, because placing it runs the update that fetches
        // this list.
        TestApplication.backend.favourites["fan@example.com"] = mutableSetOf("101", "301", "102")
        val id = widgets.createWidget(FavouritesLargeWidget::class.java, R.layout.widget_favourites_large)
        // Lets the fetch and the view update finish before the views are read.
        AppDriver.settle()
        val view = widgets.getViewFor(id)
        val shown = texts(view)
        // The sold-out favourite is left out; the two with bags are listed with their store.
        assertTrue(shown.toString(), shown.containsAll(listOf("Corner Bakery - Old Town", "Bread and pastries", "Noodle Bar - Station", "Noodle meal")))
        assertFalse(shown.toString(), shown.contains("Cakes"))

        // Clicking the first entry fires its intent, which the shadow application records as the
        // next started activity.
        view.findViewById<View>(R.id.widget_large_item1).performClick()
        val link = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // Either stocked favourite may be in the first slot, so both ids are accepted.
        assertTrue(link.data.toString(), link.data!!.path!!.matches(Regex("/item/(101|301)/widget")))
        // The link opens the item screen flagged as opened from the widget.
        val entry = AppDriver.start(link)
        // The activity the link starts forwards to the item screen; the intent it starts is what
        // gets checked.
        val item = AppDriver.nextStarted(AppDriver.follow(entry, 1))!!
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        assertEquals("Widget", item.getStringExtra("openedFrom"))
    }

    @Test
    fun signedOutTheWidgetAsksToLogInAndTheAppsUpdateBroadcastFillsItAfterLogin() {
        // No sign-in first, so the widget is built for a signed-out user.
        val id = widgets.createWidget(FavouritesSmallWidget::class.java, R.layout.widget_favourites_small)
        AppDriver.settle()
        assertTrue(texts(widgets.getViewFor(id)).toString(), texts(widgets.getViewFor(id)).containsAll(listOf("Log in to see your favourites here", "Log in")))

        signIn("fan@example.com")
        TestApplication.backend.favourites["fan@example.com"] = mutableSetOf("301")
        // The widget was placed before login, so only this explicit update refreshes it.
        AppUiHelper.updateSmallWidgets(app)
        AppDriver.settle()
        val view = widgets.getViewFor(id)
        assertFalse(texts(view).toString(), texts(view).contains("Log in"))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.widget_small_item1).visibility)
        // With a single favourite, the second slot is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.widget_small_item2).visibility)
        // The request log shows the list came from the backend's widget endpoint.
        assertTrue(TestApplication.backend.requestLog.contains("POST /api/widget/v1/getfavorites"))
    }

    @Test
    fun withoutFavouritesTheWidgetSaysSo() {
        // No favourites are seeded for this user.
        signIn("new@example.com")
        val id = widgets.createWidget(FavouritesLargeWidget::class.java, R.layout.widget_favourites_large)
        AppDriver.settle()
        assertTrue(texts(widgets.getViewFor(id)).toString(), texts(widgets.getViewFor(id)).containsAll(listOf("No favourites yet", "Find stores")))
    }
}

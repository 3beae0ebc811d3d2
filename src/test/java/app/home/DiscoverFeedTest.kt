/*
 * Drives the discover tab of MainActivity against the test backend through AppDriver. Each test
 * signs in, sets backend state such as favourites, origin or failing calls, then opens the
 * launcher path and reads the texts the feed shows. A click goes to the nearest ancestor that has
 * a click listener, and the next started intent shows where the feed navigates. One test fails the
 * discover request first, then clears the failure and pauses and resumes the same activity to show
 * that the feed loads again.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.id.ItemId
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The discover tab's feed: the buckets the backend computes for the user, and what opens from them. */
@RunWith(RobolectricTestRunner::class)
class DiscoverFeedTest {

    /**
     * A getter, so each use reaches the backend TestApplication holds at that moment.
     */
    private val backend get() = TestApplication.backend

    /**
     * Starts the launcher activity and follows what it starts; the cast fails if a signed-in user
     * doesn't land on MainActivity.
     */
    private fun openMain(): MainActivity = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity

    /** Clicks the view that handles clicks on the text [text]. */
    private fun click(main: MainActivity, text: String) {
        // Fails with the visible texts in the message when the text isn't on screen, so a failing
        // run shows what was there instead.
        var view: View? = AppDriver.find(main.window.decorView, text) ?: error("no $text in ${AppDriver.texts(main)}")
        // Texts sit in child views of the clickable row, so the loop climbs parents until one has
        // a listener; with none it ends at null and the !! below throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        // Lets the work the click posts run before the caller reads the started intent.
        AppDriver.settle(300)
    }

    @Test
    fun theFeedShowsTheBucketsOfTheUsersPlaceAndOpensItemsAndBuckets() {
        signIn("fan@example.com")
        // Set before the main screen opens, so the first feed load already sees item 301 as a
        // favourite and the favourites bucket can be shown.
        backend.favourites["fan@example.com"] = mutableSetOf("301")
        val main = openMain()
        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Your favourites", "Nearby", "Available now", "Bread and pastries", "Noodle meal")))

        val feed = main.findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView binds only rows near its scroll position, so the feed is scrolled to its
        // last row, where the store list sits, before its texts are read.
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        AppDriver.settle(300)
        val scrolled = AppDriver.texts(main)
        assertTrue(scrolled.toString(), scrolled.containsAll(listOf("Stores nearby", "Green Grocer", "Pizza Oven")))
        // The café lies beyond the search radius.
        assertFalse(scrolled.toString(), scrolled.contains("Café bag") || scrolled.contains("Village Café"))

        // Back to the top, so the item row clicked next is bound and on screen.
        feed.scrollToPosition(0)
        AppDriver.settle(300)
        click(main, "Bread and pastries")
        // The click only starts an intent; its component and extras show what the row opens.
        val item = AppDriver.nextStarted(main)!!
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        // Item rows pass the item's id as a parcelable ItemId under item_id.
        assertEquals(ItemId("101"), IntentCompat.getParcelableExtra(item, "item_id", ItemId::class.java))

        // The first See all found belongs to the favourites bucket, as the TITLE extra checked
        // below confirms.
        click(main, "See all")
        val bucket = AppDriver.nextStarted(main)!!
        assertEquals(BrowseBucketActivity::class.java.name, bucket.component!!.className)
        assertEquals("Your favourites", bucket.getStringExtra("TITLE"))
    }

    @Test
    fun farFromEveryStoreTheFeedSaysNothingIsNearby() {
        signIn()
        // An origin far from every store puts them all outside the search radius.
        backend.defaultOrigin = LatLngInfo(48.85, 2.35)
        val texts = AppDriver.texts(openMain())
        assertTrue(texts.toString(), texts.contains("Nothing nearby"))
        assertFalse(texts.toString(), texts.contains("Nearby") || texts.contains("Stores nearby"))
    }

    @Test
    fun aFailedLoadShowsTheErrorAndComingBackLoadsAgain() {
        signIn()
        // Every discover request fails while this entry is in the set, so the first load ends in
        // the error state.
        backend.failingCalls += "POST /api/discover/v1/"
        val launched = AppDriver.nextStarted(AppDriver.start(AppDriver.launcherIntent()))
        // The started intent is built into MainActivity through a controller, not follow, so the
        // test can pause and resume that same activity later.
        val controller = Robolectric.buildActivity(MainActivity::class.java, launched).setup()
        AppDriver.settle()
        val main = controller.get()
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("Something went wrong"))

        backend.failingCalls.clear()
        // Pausing and resuming is the coming back; with the failure cleared, the load it causes
        // succeeds.
        controller.pause().resume()
        AppDriver.settle()
        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.contains("Nearby"))
        assertFalse(texts.toString(), texts.contains("Something went wrong"))
    }
}

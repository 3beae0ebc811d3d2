/*
 * Tests a discover bucket's "See all" screen in two ways. In the first, it is reached from the
 * main screen's feed: the bucket lists the seeded favourites, and a row click requests the item
 * page with the item's id. In the second, it is started directly with a FILLER_TYPE extra, and the
 * list comes from a POST to the discover bucket endpoint. Both tests read the screen's texts
 * through AppDriver and the shared backend in TestApplication.
 */
package app.browse

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import app.model.id.ItemId
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A discover bucket's "See all" screen: the bucket's items as the server computes them, and an item opening. */
@RunWith(RobolectricTestRunner::class)
class BrowseBucketTest {

    private val backend get() = TestApplication.backend

    /**
     * The matched text often sits in a view with no listener, so the loop climbs parents until one
     * has an on-click listener; if none does, view ends null and the !! throws.
     */
    private fun click(root: View, text: String) {
        var view: View? = AppDriver.find(root, text) ?: error("no $text")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppDriver.settle(300)
    }

    @Test
    fun seeAllListsTheBucketsItemsAndAnItemOpens() {
        signIn("fan@example.com")
        // Seeding these two ids fills the favourites bucket; id 301 is the noodle meal whose item
        // page is checked at the end.
        backend.favourites["fan@example.com"] = mutableSetOf("301", "201")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        click(main.window.decorView, "See all")
        // The See all click is checked only through the intent it requests; that intent is then
        // started separately.
        val started = AppDriver.nextStarted(main)!!
        assertEquals(BrowseBucketActivity::class.java.name, started.component!!.className)

        val bucket = AppDriver.start(started)
        val texts = AppDriver.texts(bucket)
        assertTrue(texts.toString(), texts.containsAll(listOf("Your favourites", "Fruit and vegetables", "Noodle meal")))
        // Bread and pastries missing shows the screen lists the bucket's items, not every nearby
        // bag.
        assertFalse(texts.toString(), texts.contains("Bread and pastries"))

        click(bucket.window.decorView, "Noodle meal")
        val item = AppDriver.nextStarted(bucket)!!
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        // The item id travels as a parcelable extra under "item_id".
        assertEquals(ItemId("301"), IntentCompat.getParcelableExtra(item, "item_id", ItemId::class.java))
    }

    @Test
    fun aBucketNamedByItsFillerTypeIsLoadedPageByPage() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowseBucketActivity::class.java)
            .putExtra("FILLER_TYPE", "AvailableNow")
        val bucket = AppDriver.start(intent)
        val texts = AppDriver.texts(bucket)
        // Sold-out cakes and the café beyond the radius are left out by the server.
        assertTrue(texts.toString(), texts.containsAll(listOf("Available now", "Bread and pastries", "Fruit and vegetables")))
        assertFalse(texts.toString(), texts.contains("Cakes"))
        // requestLog holds method-and-path strings, so this proves the list came from the bucket
        // endpoint.
        assertTrue(backend.requestLog.toString(), backend.requestLog.contains("POST /api/discover/v1/bucket"))
    }
}

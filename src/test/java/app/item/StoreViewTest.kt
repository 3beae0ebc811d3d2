/*
 * Checks StoreViewActivity, reached from an item's address module, by ActivityNavigator with a
 * store id, and as a preview fragment from the feed's store list. The store page is built from
 * modules and arrives after the activity starts, so the tests wait with settleUntil for the
 * adapter and module content before reading texts. The first test also checks that
 * StoreItemsView's list shows exactly its items and opens the clicked one by its ItemId. An
 * unknown store id is expected either to finish the screen or to start MainActivity.
 */
package app.item

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.ActivityNavigator
import app.model.id.ItemId
import app.testing.AppDriver
import app.testing.signIn
import app.ui.storeitems.StoreItemsView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The store screen (its page of modules), opened from an item's store module or by id. */
@RunWith(RobolectricTestRunner::class)
class StoreViewTest {

    /**
     * Walks up from the view showing the text to the first one with a click listener, the view a
     * tap on that text reaches; with none the !! throws.
     */
    private fun clickText(root: View, text: String) {
        var view: View? = AppDriver.find(root, text) ?: error("no $text")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppDriver.settle(300)
    }

    @Test
    fun theItemsStoreModuleOpensTheStoreWithItsDetailsAndItems() {
        signIn("fan@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        clickText(main.window.decorView, "Bread and pastries")
        val item = AppDriver.start(AppDriver.nextStarted(main)!!)
        // Searching only inside the address module makes the click reach that module's handler.
        clickText(item.findViewById(R.id.addressModule), "Market Street 1")
        val opened = AppDriver.nextStarted(item)!!
        assertEquals(StoreViewActivity::class.java.name, opened.component!!.className)

        val store = AppDriver.start(opened) as StoreViewActivity
        // Waiting for both the adapter and an item's text makes sure the modules are bound before
        // texts are read.
        AppDriver.settleUntil { store.adapter != null && AppDriver.find(store.window.decorView, "Cakes") != null }
        val texts = AppDriver.texts(store)
        assertTrue(texts.toString(), texts.containsAll(listOf("Corner Bakery", "Old Town", "Market Street 1", "Bread and pastries", "Cakes")))
        // Fruit and vegetables belongs to another store, so its absence shows only this store's
        // items are listed.
        assertFalse(texts.toString(), texts.contains("Fruit and vegetables"))

        // The page is the store's modules; its items are the items module's list.
        assertEquals(listOf("StoreHeaderModule", "StoreItemsView", "StoreFooterModule"), store.modules.map { it!!.javaClass.simpleName })
        val items = store.modules.filterIsInstance<StoreItemsView>().single()
        val list = items.findViewById<RecyclerView>(R.id.d_data_list)
        // The adapter's count equals the module's own items list, so no rows are added or dropped
        // between data and list.
        assertEquals(items.items.size, list.adapter!!.itemCount)
        assertTrue(items.items.map { it.information.name }.containsAll(listOf("Bread and pastries", "Cakes")))
        assertTrue(AppDriver.find(list, "Cakes") != null)

        clickText(list, "Cakes")
        val next = AppDriver.nextStarted(store)!!
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        // The clicked row passes the Cakes item's id, 102, under the same item_id extra the feed
        // uses.
        assertEquals(ItemId("102"), IntentCompat.getParcelableExtra(next, "item_id", ItemId::class.java))
    }

    @Test
    fun aStoreOpenedByIdLoadsItsPageAndAnUnknownOneCloses() {
        signIn("fan@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        // openStoreView only starts an intent from main; the test starts the activity itself.
        ActivityNavigator.openStoreView(main, "s2")
        val store = AppDriver.start(AppDriver.nextStarted(main)!!) as StoreViewActivity
        AppDriver.settleUntil { AppDriver.find(store.window.decorView, "Fruit and vegetables") != null }
        assertTrue(AppDriver.texts(store).containsAll(listOf("Green Grocer", "Fruit and vegetables")))
        // Opened by id, the store screen starts with its bottom sheet not shown.
        assertFalse(store.bottomSheetShown)

        ActivityNavigator.openStoreView(main, "no-such-store")
        val unknown = AppDriver.start(AppDriver.nextStarted(main)!!) as StoreViewActivity
        // An unknown id may end either by finishing or by starting MainActivity, so both the wait
        // and the check accept either.
        AppDriver.settleUntil { unknown.isFinishing || AppDriver.nextStarted(unknown) != null }
        assertTrue(unknown.isFinishing || AppDriver.nextStarted(unknown)?.component?.className == MainActivity::class.java.name)
    }

    @Test
    fun aStoreOfStoresNearbyShowsItsPreviewWithItsItems() {
        signIn("fan@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        val feed = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // The Green Grocer row is at the end of the feed, so the feed is scrolled there before the
        // click.
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        AppDriver.settle(300)
        clickText(main.window.decorView, "Green Grocer")
        AppDriver.settle()
        // single fails unless exactly one StorePreviewFragment was added by the click.
        val preview = main.supportFragmentManager.fragments.filterIsInstance<app.sollerel.StorePreviewFragment>().single()
        val texts = mutableListOf<String>()
        // Collects texts only from shown views inside the preview, so texts of the feed behind it
        // don't count.
        fun collect(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(preview.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Green Grocer", "Fruit and vegetables", "€30.00")))
        // Bread and pastries is another store's bag; its absence shows the preview lists only this
        // store's items.
        assertFalse(texts.toString(), texts.contains("Bread and pastries"))
    }
}

package app.item

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.IntentCompat
import app.model.id.ItemId
import app.testing.AppDriver
import app.testing.signIn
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

/** The store screen, opened from an item's store module. */
@RunWith(RobolectricTestRunner::class)
class StoreViewTest {

    private fun clickText(root: View, text: String) {
        var view: View? = AppDriver.find(root, text) ?: error("no $text")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppDriver.settle(300)
    }

    /** Clicks the Compose node showing [text] (or its nearest clickable parent). */
    private fun clickCompose(root: View, text: String): Boolean {
        if (root is ViewRootForTest) {
            fun walk(node: SemanticsNode): SemanticsNode? {
                if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
                node.children.forEach { walk(it)?.let { found -> return found } }
                return null
            }
            var node = walk(root.semanticsOwner.unmergedRootSemanticsNode)
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: return false
            AppDriver.settle(300)
            return true
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) if (clickCompose(root.getChildAt(i), text)) return true
        return false
    }

    @Test
    fun theItemsStoreModuleOpensTheStoreWithItsDetailsAndItems() {
        signIn("fan@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        clickText(main.window.decorView, "Bread and pastries")
        val item = AppDriver.start(AppDriver.nextStarted(main)!!)
        clickText(item.findViewById(R.id.addressModule), "Market Street 1")
        val opened = AppDriver.nextStarted(item)!!
        assertEquals(StoreViewActivity::class.java.name, opened.component!!.className)

        val store = AppDriver.start(opened)
        val texts = AppDriver.texts(store)
        assertTrue(texts.toString(), texts.containsAll(listOf("Corner Bakery", "Old Town", "Market Street 1", "Bread and pastries", "Cakes")))
        assertFalse(texts.toString(), texts.contains("Fruit and vegetables"))

        assertTrue(clickCompose(store.window.decorView, "Cakes"))
        val next = AppDriver.nextStarted(store)!!
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        assertEquals(ItemId("102"), IntentCompat.getParcelableExtra(next, "item_id", ItemId::class.java))
    }

    @Test
    fun aStoreOfStoresNearbyShowsItsPreviewWithItsItems() {
        signIn("fan@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        val feed = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        AppDriver.settle(300)
        clickText(main.window.decorView, "Green Grocer")
        AppDriver.settle()
        val preview = main.supportFragmentManager.fragments.filterIsInstance<app.sollerel.StorePreviewFragment>().single()
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(preview.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Green Grocer", "Fruit and vegetables", "€30.00")))
        assertFalse(texts.toString(), texts.contains("Bread and pastries"))
    }
}

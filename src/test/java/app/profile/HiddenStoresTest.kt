/*
 * A Robolectric test of unlocking a hidden store by code, run through the profile tab, settings
 * and SolbeNiaActivity. It hides store s3 behind a code, then unlocks it with a wrong code and
 * with the right one, checking backend.profile.unlockedStores and the feed each time. The feed is
 * checked by launching the app afresh through feedTexts. Next the test opens the unlocked store's
 * row and switches to edit mode. It removes the store through a confirmation dialog, which empties
 * the list and takes the store's item out of the feed again.
 */
package app.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import home.MainTab
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.solbenia.HiddenStoreItemView
import com.app.tgtg.activities.itemview.ItemViewActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Hidden stores, from the settings menu: a code unlocks a store into the feed, a wrong one is refused, removing hides it. */
@RunWith(RobolectricTestRunner::class)
class HiddenStoresTest {

    private val backend get() = TestApplication.backend
    private val email = "mia@example.com"

    /**
     * Launches the app again on every call, so the feed reflects the current unlocked stores.
     */
    private fun feedTexts(): List<String> = AppDriver.texts(AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())))

    /**
     * Types the code into the search field and taps "Unlock store".
     */
    private fun unlock(screen: Activity, code: String) {
        screen.findViewById<EditText>(R.id.search_input).setText(code)
        ProfileScreens.click(screen, "Unlock store", 1500)
    }

    /**
     * Depth-first search for the first shown view whose content description starts with the
     * prefix. Views that are not shown are skipped, so a hidden remove button is not found.
     */
    private fun findByDescription(view: View, prefix: String): View? {
        if (view.contentDescription?.startsWith(prefix) == true && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findByDescription(view.getChildAt(i), prefix)?.let { return it }
        return null
    }

    @Test
    fun aCodeUnlocksAHiddenStoreIntoTheFeedAWrongOneIsRefusedAndRemovingHidesItAgain() {
        signIn(email)
        // Store s3 can be unlocked only with this code.
        backend.profile.hiddenStores["s3"] = "NOODLE42"
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        assertFalse(AppDriver.texts(main).contains("Noodle meal"))

        main.openTab(MainTab.PROFILE)
        AppDriver.settle(500)
        ProfileScreens.click(main, "Settings")
        val settings = AppDriver.start(AppDriver.nextStarted(main)!!)
        ProfileScreens.click(settings, "Unlocked stores")
        val intent = AppDriver.nextStarted(settings)!!
        assertEquals(SolbeNiaActivity::class.java.name, intent.component!!.className)
        val screen = AppDriver.start(intent)

        unlock(screen, "WRONG-1")
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Something went wrong"))
        // A wrong code leaves the user's set empty or absent.
        assertTrue(backend.profile.unlockedStores[email].isNullOrEmpty())

        // The code is typed in lower case with spaces around it, and the next assertion expects it
        // to unlock s3.
        unlock(screen, " noodle42 ")
        assertEquals(setOf("s3"), backend.profile.unlockedStores[email])
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).any { it.contains("Noodle Bar") })
        assertTrue(feedTexts().contains("Noodle meal"))

        // Browsing: no remove buttons; a row opens its store.
        assertEquals(null, findByDescription(screen.window.decorView, "Remove Noodle Bar"))
        // A local recursive helper that collects every HiddenStoreItemView under a view. single
        // then requires exactly one row.
        fun rows(view: View): List<View> = if (view is HiddenStoreItemView) listOf(view)
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } }.orEmpty()
        rows(screen.window.decorView).single().performClick()
        AppDriver.settle(300)
        // A row's click started ItemViewActivity for its store.
        val store = AppDriver.nextStarted(screen)!!
        assertEquals(ItemViewActivity::class.java.name, store.component!!.className)

        // Edit mode (the toolbar's action button): the remove button asks first.
        screen.findViewById<View>(R.id.action_button).performClick()
        AppDriver.settle(300)
        findByDescription(screen.window.decorView, "Remove Noodle Bar")!!.performClick()
        AppDriver.settle(300)
        // The store is still unlocked while the confirmation dialog is open.
        assertEquals(setOf("s3"), backend.profile.unlockedStores[email])
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle(1500)
        // The empty-state text is read from resources, not hard-coded.
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains(screen.getString(R.string.hidden_stores_empty)))
        assertTrue(backend.profile.unlockedStores[email].isNullOrEmpty())
        assertFalse(AppDriver.texts(screen).any { it.contains("Noodle Bar") })
        // After removal, a fresh launch no longer shows the store's item in the feed.
        assertFalse(feedTexts().contains("Noodle meal"))
    }
}

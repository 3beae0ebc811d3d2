/*
 * Tests FlashSalesListActivity, opened from the feed's first btnBrowseBucket. sale adds a
 * FlashSaleData with two in stock at store s2, with start and end offset from now. One test checks
 * which sales are listed, their order, and that a card's heart sets a favourite in the backend.
 * The other waits in real time past a sale's end and checks that its card switches from the timer
 * to the out-of-time view.
 */
package app.flashsale

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.app.tgtg.customview.FavoriteIconView
import app.backend.FlashSaleData
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.main.MainActivity
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The list of running flash sales, opened from "see all" of the feed's flash-sale bucket. */
@RunWith(RobolectricTestRunner::class)
class FlashSaleListTest {

    private fun sale(id: String, name: String, fromNow: Duration, toNow: Duration) =
        TestApplication.backend.flashSales.add(FlashSaleData(id, "s2", name, priceMinorUnits = 1000, valueMinorUnits = 3000,
            stock = 2, start = Instant.now().plus(fromNow), end = Instant.now().plus(toNow)))

    @Test
    fun seeAllListsTheRunningSalesButNotAnEndedOne() {
        sale("fs1", "Veg box flash sale", Duration.ofHours(-1), Duration.ofHours(1))
        sale("fs2", "Bread flash sale", Duration.ofHours(-1), Duration.ofHours(2))
        sale("fs3", "Ended flash sale", Duration.ofHours(-2), Duration.ofMinutes(-1))
        signIn("flash@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        // Taps the first btnBrowseBucket in the main screen's tree; the intent it starts must
        // carry FILLER_TYPE "FlashSales".
        main.findViewById<View>(R.id.btnBrowseBucket).performClick()
        val opened = AppDriver.nextStarted(main)!!
        assertEquals(FlashSalesListActivity::class.java.name, opened.component!!.className)
        assertEquals("FlashSales", opened.getStringExtra("FILLER_TYPE"))

        val list = AppDriver.start(opened)
        val texts = AppDriver.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("Flash sales", "Veg box flash sale", "Bread flash sale")))
        // fs1 ends an hour before fs2 and is listed first.
        assertTrue(texts.toString(), texts.indexOf("Veg box flash sale") < texts.indexOf("Bread flash sale"))
        assertFalse(texts.toString(), texts.contains("Ended flash sale"))

        // A card's heart makes its sale a favourite at the stand-in.
        fun hearts(v: View): List<View> =
            if (v is FavoriteIconView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { hearts(g.getChildAt(it)) } }.orEmpty()
        // hearts walks the view tree depth first, so first() is the first FavoriteIconView in
        // layout order.
        hearts(list.window.decorView).first().performClick()
        // The favourite reaches the backend asynchronously; the wait ends once the user's set is
        // non-empty, and that set must then hold only fs1.
        AppDriver.settleUntil { TestApplication.backend.favourites["flash@example.com"].orEmpty().isNotEmpty() }
        assertEquals(setOf("fs1"), TestApplication.backend.favourites["flash@example.com"])
    }

    @Test
    fun aSaleThatEndsWhileListedShowsThatItsTimeIsOut() {
        sale("fs4", "Soup flash sale", Duration.ofHours(-1), Duration.ofSeconds(10))
        // The end is read back from the stored sale, so the loop below waits on the exact instant
        // the backend holds.
        val end = TestApplication.backend.flashSales.last().end
        signIn("soup@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.findViewById<View>(R.id.btnBrowseBucket).performClick()
        val list = AppDriver.start(AppDriver.nextStarted(main)!!)
        // Looked up in the whole activity; only one sale exists here, so these views belong to its
        // card.
        val outOfTime = list.findViewById<View>(R.id.out_of_time)
        assertEquals(View.GONE, outOfTime.visibility)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.collect_timer).visibility)

        // The card's countdown ticks each second until the sale's end, then the card turns out of time.
        while (Instant.now().isBefore(end.plusSeconds(2))) {
            // The end is a wall-clock Instant, so real time must pass; each turn advances the main
            // looper by a second and sleeps 200 ms, until two seconds after the end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(200)
        }
        assertEquals(View.VISIBLE, outOfTime.visibility)
        assertEquals(View.GONE, list.findViewById<View>(R.id.collect_timer).visibility)
    }
}

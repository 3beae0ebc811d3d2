/*
 * Checks special rewards opened from the Profile tab. Tapping a reward opens a dialog with a
 * SeekBar, and only a full slide redeems the reward, which the backend records in its redeemedAt.
 * The helpers find that bar in the latest showing dialog's view tree and drive its change listener
 * as a drag would. They then let time pass so the dialog and list can update. Other tests cover a
 * failed list load followed by an empty list, and a reward redeemed elsewhere before the slide.
 */
package app.rewards

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Special rewards, from the Profile tab: a reward is redeemed by sliding its bar; a redeemed one can't be redeemed again. */
@RunWith(RobolectricTestRunner::class)
class SpecialRewardsTest {

    private val backend get() = TestApplication.backend
    private val email = "mia@example.com"

    /**
     * Depth-first search that returns the first SeekBar under view, or null when the tree holds
     * none.
     */
    private fun seekBar(view: View): SeekBar? {
        if (view is SeekBar) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) seekBar(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The redeem bar of the reward dialog shown, or null when the dialog offers none. */
    private fun redeemBar(): SeekBar? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::seekBar)

    /** Drags [bar] to [progress] and lets go, as a finger would. */
    private fun slide(bar: SeekBar, progress: Int) {
        // Start and stop tracking are sent around the progress change as a real drag would, so a
        // listener that reacts on release sees the final progress.
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        bar.progress = progress
        listener.onStopTrackingTouch(bar)
        RewardScreens.pass(1000)
    }

    @Test
    fun slidingTheBarToTheEndRedeemsTheRewardAtTheStandIn() {
        signIn(email)
        val reward = backend.rewards.giveReward(email, "s1", "A free coffee")
        val screen = RewardScreens.openFromProfile("Special rewards", SpecialRewardsActivity::class.java)
        RewardScreens.pass(500)
        assertTrue(RewardScreens.texts(screen).toString(), RewardScreens.texts(screen).containsAll(listOf("Corner Bakery", "A free coffee")))

        RewardScreens.click(screen, "A free coffee")
        val bar = redeemBar()!!
        // Let go half way: nothing is redeemed and the bar goes back.
        slide(bar, 60)
        assertEquals(0, bar.progress)
        assertNull(reward.redeemedAt)

        slide(bar, 100)
        assertNotNull(reward.redeemedAt)
        val texts = RewardScreens.texts(screen)
        assertTrue(texts.toString(), texts.contains("Reward claimed"))
        assertTrue(texts.toString(), texts.any { it.startsWith("Redeemed on ") })

        // The redeemed reward offers no bar any more.
        RewardScreens.click(screen, "A free coffee")
        assertTrue(RewardScreens.dialogTexts().any { it.startsWith("Redeemed on ") })
        assertNull(redeemBar())
    }

    @Test
    fun withoutRewardsTheListShowsItsHeaderAndTheEmptyTitleOrTheMessageWhenTheLoadFails() {
        signIn(email)
        // The rewards call fails only while the first screen opens, and the finally block clears
        // it even if opening throws. The second start below therefore loads normally and, with no
        // rewards given, must show the empty title.
        backend.failingCalls += "POST /api/user/rewards/v1"
        val screen = try {
            RewardScreens.openFromProfile("Special rewards", SpecialRewardsActivity::class.java).also { RewardScreens.pass(500) }
        } finally {
            backend.failingCalls.clear()
        }
        val texts = RewardScreens.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Special rewards", "Your special rewards could not be loaded. Check your connection and try again.")))
        // The empty title must not appear together with the error message, so a failed load is
        // told apart from an empty list.
        assertFalse(texts.contains("You have no rewards yet"))

        val again = AppDriver.start(Intent(screen, SpecialRewardsActivity::class.java))
        RewardScreens.pass(500)
        assertTrue(RewardScreens.texts(again).toString(), RewardScreens.texts(again).containsAll(listOf("Special rewards", "You have no rewards yet")))
    }

    @Test
    fun aRewardRedeemedMeanwhileIsRefusedByTheStandIn() {
        signIn(email)
        val reward = backend.rewards.giveReward(email, "s3", "A free dessert")
        val screen = RewardScreens.openFromProfile("Special rewards", SpecialRewardsActivity::class.java)
        RewardScreens.pass(500)
        RewardScreens.click(screen, "A free dessert")
        // Redeemed on another device while this screen still offers it.
        val first = Instant.parse("2026-12-01T10:00:00Z")
        reward.redeemedAt = first

        slide(redeemBar()!!, 100)
        // The redeem request must still be sent, but redeemedAt must keep the earlier time and
        // "Reward claimed" must not appear. A refused redeem must leave both the reward and the
        // screen unchanged.
        assertTrue(backend.requestLog.contains("POST /api/user/rewards/v1/${reward.id}/redeem"))
        assertEquals(first, reward.redeemedAt)
        assertFalse(RewardScreens.texts(screen).contains("Reward claimed"))
    }
}

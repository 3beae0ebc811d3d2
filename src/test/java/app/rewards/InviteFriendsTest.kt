/*
 * Checks the invite-friends screen. It must show a referral code the backend holds for the user
 * and put that code into the shared text. It must show its error view in place of the invite when
 * reloading the user fails. Accepting the referral dialog at launch must record ACCEPTED on both
 * the referral and the user record. Each test seeds backend.rewards before starting any screen.
 */
package app.rewards

import android.content.Intent
import android.view.View
import android.widget.Button
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Inviting friends: the user's referral codes and the share intent, and the answer to the referral terms stored at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {

    private val backend get() = TestApplication.backend
    private val email = "mia@example.com"

    @Test
    fun theInviteScreenShowsTheUsersCodesAndSharesTheFirstUnusedOne() {
        signIn(email)
        // giveReferral returns the referral, and its coupon codes are collected here. The first
        // code must appear both on the screen and in the shared text.
        val codes = backend.rewards.giveReferral(email, count = 2).coupons.map { it.couponCode!! }
        val screen = RewardScreens.openFromProfile("Invite friends", InviteFriendsActivity::class.java)
        RewardScreens.pass(500)
        val texts = RewardScreens.texts(screen)
        assertTrue(texts.toString(), texts.contains(codes.first()))

        screen.findViewById<android.view.View>(R.id.invite_share_button).performClick()
        AppDriver.settle(500)
        // Tapping share starts a chooser. Its EXTRA_INTENT holds the actual share intent, whose
        // EXTRA_TEXT is checked below.
        val chooser = AppDriver.nextStarted(screen)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(codes.first()))
    }

    @Test
    fun openedWithoutTheProfileTheScreenLoadsTheUserAndAFailedLoadShowsTheErrorInPlaceOfTheInvite() {
        signIn(email)
        backend.rewards.giveReferral(email, count = 1)
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent()))
        // The startup call is set to fail only after the main screen has opened, so sign-in
        // routing still works and only the invite screen's own reload meets the failure. The
        // finally block clears it whatever the outcome.
        backend.failingCalls += "POST /api/app/v1/onStartup"
        try {
            // As a discover card opens it (no "openedFrom"), so the screen loads the user again.
            val screen = AppDriver.start(Intent(main, InviteFriendsActivity::class.java)) as InviteFriendsActivity
            RewardScreens.pass(500)
            assertEquals(View.GONE, screen.binding.inviteFriends.visibility)
            assertEquals(View.VISIBLE, screen.binding.errorView.visibility)
        } finally {
            backend.failingCalls.clear()
        }
    }

    @Test
    fun acceptingTheReferralInvitationIsStoredAtTheStandIn() {
        signIn(email)
        backend.rewards.giveReferral(email, round = 2)
        AppDriver.follow(AppDriver.start(AppDriver.launcherIntent()))
        val dialog = ShadowDialog.getLatestDialog()!!
        dialog.findViewById<Button>(R.id.primary_button).performClick()
        AppDriver.settle(1000)
        assertEquals("ACCEPTED", backend.rewards.referrals[email]!!.acceptance)
        assertEquals("ACCEPTED", backend.users[email]!!.mobileUserReferral!!.userReferralAcceptanceState)
    }
}

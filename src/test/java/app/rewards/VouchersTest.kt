/*
 * Checks the vouchers screen reached from Settings: which vouchers it lists, a voucher's details,
 * and adding a code, with claims and refusals read back from backend.rewards. addCode opens the
 * add sheet, types into its Compose field, confirms and returns whatever the sheet still shows. A
 * friend's referral code entered as a voucher must open VoucherClaimedActivity and mark the
 * inviter's coupon claimed. A voucher link must open the screen with its code ready to confirm.
 */
package app.rewards

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.profile.ProfileScreens
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.claimedvouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import com.app.tgtg.model.remote.voucher.VoucherState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Vouchers, from Settings: the user's active and used vouchers, a voucher's details, adding a code. */
@RunWith(RobolectricTestRunner::class)
class VouchersTest {

    private val backend get() = TestApplication.backend
    private val email = "mia@example.com"

    /**
     * The started intent's class is checked before the intent is started, so a wrong target fails
     * here rather than in a later text check.
     */
    private fun openVouchers(): Activity {
        signIn(email)
        val settings = RewardScreens.openFromProfile("Settings", SettingsActivity::class.java)
        ProfileScreens.click(settings, "Vouchers")
        val intent = AppDriver.nextStarted(settings)!!
        assertEquals(VoucherActivity::class.java.name, intent.component!!.className)
        return AppDriver.start(intent)
    }

    /** Opens the add-a-code sheet, sends [code] and returns the sheet's texts (empty once it closed). */
    private fun addCode(screen: Activity, code: String): List<String> {
        RewardScreens.click(screen, "Add a voucher", 1000)
        RewardScreens.type(ComposeNodes.ofDialog(), code)
        ComposeNodes.click(ComposeNodes.ofDialog(), "OK")
        RewardScreens.pass(1500)
        // Any failure while reading the dialog becomes an empty list, which is also what a closed
        // sheet yields after an accepted code.
        return runCatching { RewardScreens.dialogTexts() }.getOrDefault(emptyList())
    }

    @Test
    fun activeAndUsedVouchersAreListedAndAVoucherShowsItsDetailsAndStores() {
        backend.addUser(email, "Alex")
        // Three vouchers are seeded: an active one owned by the user and valid only at store s2, a
        // USED one of the user's, and one owned by another user. Only the first may be listed at
        // first.
        backend.rewards.addVoucherCode("WELCOME", "Welcome voucher", 1500, owner = email,
            filterType = VoucherFilterType.WHITELIST, storeIds = listOf("s2"))
        backend.rewards.addVoucherCode("SPRING", "Spring voucher", 500, owner = email).state = VoucherState.USED
        backend.rewards.addVoucherCode("OTHER", "Someone else's voucher", 900, owner = "noah@example.com")
        val screen = openVouchers()

        val texts = RewardScreens.texts(screen)
        assertTrue(texts.toString(), texts.contains("Welcome voucher"))
        assertFalse(texts.toString(), texts.contains("Spring voucher"))
        assertFalse(texts.toString(), texts.contains("Someone else's voucher"))

        RewardScreens.click(screen, "Used vouchers")
        assertTrue(RewardScreens.texts(screen).toString(), RewardScreens.texts(screen).contains("Spring voucher"))
        RewardScreens.click(screen, "Back")

        RewardScreens.click(screen, "Welcome voucher", 1500)
        val details = RewardScreens.texts(screen)
        assertTrue(details.toString(), details.containsAll(listOf("Voucher details", "Valid in these stores", "Green Grocer")))
        // The status line must start "Status: Valid until " and contain no four-digit, hyphen,
        // two-digit, hyphen pattern, so a raw ISO-style date fails the check.
        assertTrue(details.toString(), details.any { it.startsWith("Status: Valid until ") && !it.contains(Regex("\\d{4}-\\d{2}-")) })
    }

    @Test
    fun aNewCodeIsClaimedAndShowsItsDetailsAndAFriendsInviteOpensTheClaimedScreen() {
        backend.addUser(email, "Alex")
        backend.addUser("noah@example.com", "Noah")
        backend.rewards.addVoucherCode("SAVE10", "Ten off", 1000)
        val invite = backend.rewards.giveReferral("noah@example.com", count = 2).coupons.first().couponCode!!
        val screen = openVouchers()

        // The code is typed in lower case, yet the voucher seeded as SAVE10 must get this user as
        // owner.
        addCode(screen, "save10")
        assertEquals(email, backend.rewards.vouchers.first { it.code == "SAVE10" }.owner)
        val details = RewardScreens.texts(screen)
        assertTrue(details.toString(), details.containsAll(listOf("Voucher details", "Ten off")))
        RewardScreens.click(screen, "Back")
        assertTrue(RewardScreens.texts(screen).contains("Ten off"))

        // Claiming the inviter's referral code must start VoucherClaimedActivity with a voucher
        // named "Friend's invite" and finish the vouchers screen. It must also mark the inviter's
        // first coupon CLAIMED, leaving one unused coupon of the two given.
        addCode(screen, invite)
        val claimed = AppDriver.nextStarted(screen)!!
        assertEquals(VoucherClaimedActivity::class.java.name, claimed.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("Friend's invite", claimed.getParcelableExtra<BasicVoucher>("voucher")!!.name)
        assertTrue(screen.isFinishing)
        assertEquals(CouponCodeState.CLAIMED, backend.rewards.referrals["noah@example.com"]!!.coupons.first().state)
        assertEquals(1, backend.users["noah@example.com"]!!.mobileUserReferral!!.userReferralUnusedCoupons)
        assertTrue(AppDriver.texts(AppDriver.start(claimed)).contains("Voucher claimed!"))
    }

    @Test
    fun aVoucherLinkOpensTheVouchersScreenWithItsCodeAndClaimsIt() {
        backend.rewards.addVoucherCode("SAVE10", "Ten off", 1000)
        signIn(email)
        // The screen started for the link shows an alert whose positive button must be pressed
        // before it starts VoucherActivity, which then offers the link's code for a single OK.
        val link = AppDriver.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.app.example/campaign/spring/SAVE10")))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle(300)
        val intent = AppDriver.nextStarted(link)!!
        assertEquals(VoucherActivity::class.java.name, intent.component!!.className)
        val screen = AppDriver.start(intent)
        RewardScreens.pass(1000)

        ComposeNodes.click(ComposeNodes.ofDialog(), "OK")
        // The claim completes asynchronously, so the test waits until the backend shows the user
        // as owner before asserting.
        AppDriver.settleUntil { backend.rewards.vouchers.first { it.code == "SAVE10" }.owner == email }
        assertEquals(email, backend.rewards.vouchers.first { it.code == "SAVE10" }.owner)
        assertTrue(RewardScreens.texts(screen).toString(), RewardScreens.texts(screen).contains("Ten off"))
    }

    @Test
    fun anUnknownOrAlreadyUsedCodeIsRefusedWithTheReason() {
        backend.addUser(email, "Alex")
        backend.rewards.addVoucherCode("TAKEN", "Taken voucher", 1000, owner = "noah@example.com")
        val screen = openVouchers()

        // An unknown code and a code another user owns must each keep the sheet open with its
        // reason, change no owner and start no screen.
        assertTrue(addCode(screen, "NOPE-123").contains("We couldn't find this code."))
        assertTrue(addCode(screen, "TAKEN").contains("You have already used this code."))
        assertEquals("noah@example.com", backend.rewards.vouchers.single().owner)
        assertNull(AppDriver.nextStarted(screen))
        assertFalse(RewardScreens.texts(screen).contains("Taken voucher"))
    }
}

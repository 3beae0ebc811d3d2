/*
 * Follows one shared order through its invitation at the test backend. ownOrderShared books and
 * shares an order as the owner. The tests then open the invitation link as other users, switching
 * who is signed in before each action. The backend's only invitation is read back to check its
 * state, the accepting email and the owner's order state. Screens are checked through their texts
 * and the dialogs Compose shows.
 */
package app.order

import android.content.Intent
import android.net.Uri
import app.di.ActivityNavigator
import app.order.Orders.book
import app.order.Orders.dialogTexts
import app.order.Orders.tap
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sharing an order: the owner's link, a friend accepting it, a second acceptance refused, the link reopened by its sender and its friend, the owner withdrawing it. */
@RunWith(RobolectricTestRunner::class)
class ShareOrderTest {

    private val owner = "owen@example.com"

    /**
     * Leaves the owner signed in with the order screen open and exactly one invitation at the
     * backend; single() fails the test if sharing made none or more than one. The link is built
     * from the invitation's external id, and the screen must show exactly that link.
     */
    private fun ownOrderShared(): Pair<SurpriseBagOrderActivity, String> {
        signIn(owner)
        val order = book(owner)
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        ActivityNavigator.openOrderView(main, order.orderId, null, OrderType.MAGICBAG, null, false)
        val screen = AppDriver.start(AppDriver.nextStarted(main)!!) as SurpriseBagOrderActivity
        tap(screen, "Share with a friend")
        val invitation = TestApplication.backend.orderBook.invitations.values.single()
        val link = "https://share.app.example/invitation/external/${invitation.externalId}"
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Send your friend this link: $link"))
        // The new link opens the share sheet, with the store's name and the link as its text.
        val chooser = AppDriver.nextStarted(screen)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share text sits in the intent wrapped under the chooser's EXTRA_INTENT, not in the
        // chooser intent itself.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("Pick up my surprise bag at Corner Bakery: $link", text)
        return screen to link
    }

    /**
     * Signs in as the given user first, since the same link leads the owner and a friend to
     * different screens. The ACTION_VIEW intent is then followed to the order screen.
     */
    private fun openLinkAs(email: String, link: String): SurpriseBagOrderActivity {
        signIn(email)
        return AppDriver.follow(AppDriver.start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))) as SurpriseBagOrderActivity
    }

    @Test
    fun aFriendAcceptsTheSharedOrderAndASecondAcceptanceIsRefused() {
        val (_, link) = ownOrderShared()
        // Later checks read this same invitation object for its state and the friend's email.
        val invitation = TestApplication.backend.orderBook.invitations.values.single()

        val friend = openLinkAs("fred@example.com", link)
        assertTrue(AppDriver.texts(friend).toString(), AppDriver.texts(friend).containsAll(listOf("A friend shared an order with you", "Corner Bakery - Old Town")))
        // Someone else opened the same link and waits on it.
        val late = openLinkAs("gina@example.com", link)

        // Opening the second link signed in the second friend, so the first friend is signed in
        // again before tapping.
        signIn("fred@example.com")
        tap(friend, "Accept and collect")
        assertEquals(InvitationState.ACCEPTED, invitation.state)
        assertEquals("fred@example.com", invitation.friendEmail)
        // Accepting turns the owner's order into COLLECTION_DELEGATED and the friend's screen into
        // a pickup screen with the swipe.
        assertEquals(OrderState.COLLECTION_DELEGATED, Orders.state(owner, invitation.orderId))
        assertTrue(AppDriver.texts(friend).toString(), AppDriver.texts(friend).containsAll(listOf("Bread and pastries", "Swipe to collect")))

        signIn("gina@example.com")
        tap(late, "Accept and collect")
        assertTrue(dialogTexts().toString(), dialogTexts().contains("This invitation was already accepted."))
        // The refused acceptance leaves the first friend recorded on the invitation.
        assertEquals("fred@example.com", invitation.friendEmail)
    }

    @Test
    fun aFriendOpensTheSharedOrdersStoreAndDeclinesTheInvitation() {
        val (_, link) = ownOrderShared()
        val friend = openLinkAs("fred@example.com", link)
        tap(friend, "Go to store")
        val store = AppDriver.nextStarted(friend)!!
        assertEquals(StoreViewActivity::class.java.name, store.component?.className)
        // Only that some store id is passed is checked, not which one.
        assertTrue(store.getStringExtra("store_id").isNullOrEmpty().not())
        tap(friend, "Decline")
        // Declining closes the friend's screen but leaves the invitation PENDING.
        assertTrue(friend.isFinishing)
        assertEquals(InvitationState.PENDING, TestApplication.backend.orderBook.invitations.values.single().state)
    }

    @Test
    fun theOwnerOpeningTheirOwnLinkSeesTheirOrderAndTheFriendReopeningItSeesTheAcceptedOne() {
        val (_, link) = ownOrderShared()
        // Opened by its sender, the link shows the owner's own order with the option to withdraw
        // rather than to accept.
        val own = openLinkAs(owner, link)
        assertTrue(AppDriver.texts(own).toString(), AppDriver.texts(own).containsAll(listOf("Corner Bakery - Old Town", "Withdraw invitation")))

        tap(openLinkAs("fred@example.com", link), "Accept and collect")
        // A friend who has already accepted and opens the link again lands on the pickup screen,
        // not on the offer.
        val again = openLinkAs("fred@example.com", link)
        assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).containsAll(listOf("Bread and pastries", "Swipe to collect")))
    }

    @Test
    fun theOwnerWithdrawsTheInvitationAndTheLinkNoLongerOpensIt() {
        val (screen, link) = ownOrderShared()
        // Withdrawing sets the invitation to DISABLED and puts the share button back on the
        // owner's screen.
        tap(screen, "Withdraw invitation")
        val invitation = TestApplication.backend.orderBook.invitations.values.single()
        assertEquals(InvitationState.DISABLED, invitation.state)
        assertTrue(AppDriver.texts(screen).contains("Share with a friend"))

        val friend = openLinkAs("fred@example.com", link)
        // A friend opening a withdrawn link gets a message instead of the offer.
        assertTrue(AppDriver.texts(friend).toString(), AppDriver.texts(friend).contains("This invitation is no longer open."))
    }
}

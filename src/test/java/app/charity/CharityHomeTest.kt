/*
 * Drives a charity partner's home screen. Each test signs a user in, registers them with the
 * backend as a partner and makes the app load that user. It then starts from the launcher, so the
 * start-up routing picks the first screen. Donations are offered through the backend and read back
 * from the screen's texts. Tapping the Compose nodes "Pass on", "History" or a donation's name
 * moves through the home, and the backend's offeredTo lists show where each donation ended up.
 */
package app.charity

import android.app.Activity
import app.data.repository.UserRepository
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.appComponent
import app.testing.signIn
import com.app.tgtg.activities.main.MainCharityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner

/** The home of a charity partner: reached from the app's start, listing donations and passing them on. */
@RunWith(RobolectricTestRunner::class)
class CharityHomeTest {

    private val backend get() = TestApplication.backend

    /**
     * Signs [email] in as the charity partner [charityName]: the app holds the user the stand-in's
     * start-up call returns, as after a login.
     */
    private fun signInAsPartner(email: String, charityName: String) {
        signIn(email)
        backend.charity.addPartner(email, charityName)
        // fetchUser is a suspend call, so runBlocking waits for it, and getOrThrow fails the test
        // if the load fails. Without this step, the user the app holds would not include the
        // partner added just above.
        runBlocking { (appComponent().userRepositoryProvider.get() as UserRepository).fetchUser().getOrThrow() }
    }

    /** Starts the launcher activity and follows where the start-up routing sends the user. */
    private fun startApp(): Activity {
        val splash = AppDriver.start(AppDriver.launcherIntent())
        // The explicit settle gives the splash screen time to start its next activity before
        // follow looks for it.
        AppDriver.settle(3000)
        return AppDriver.follow(splash)
    }

    @Test
    fun aCharityPartnerStartsIntoTheCharityHomeAndPassesADonationOnToTheNextCharity() {
        signInAsPartner("bank@example.com", "Food Bank North")
        // A second partner has to exist so a passed-on donation has a next charity to go to. The
        // final assertion expects c1 among the shelter's offers.
        backend.addUser("shelter@example.com")
        backend.charity.addPartner("shelter@example.com", "Night Shelter")
        backend.charity.offer("bank@example.com", "c1", "Bread crates", "Corner Bakery")
        backend.charity.offer("bank@example.com", "c2", "Vegetable boxes", "Green Grocer")

        val home = startApp()
        assertTrue(home.javaClass.name, home is MainCharityActivity)
        val texts = AppDriver.texts(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("Food Bank North", "Corner Bakery", "Bread crates", "Vegetable boxes")))

        // The assertions below expect the tapped "Pass on" to act on c1, the first donation
        // offered, while c2 stays listed.
        ComposeNodes.click(ComposeNodes.of(home), "Pass on")
        AppDriver.settle()
        val after = AppDriver.texts(home)
        assertFalse(after.toString(), after.contains("Bread crates"))
        assertTrue(after.toString(), after.contains("Vegetable boxes"))
        assertEquals(listOf("c1"), backend.charity.offeredTo("shelter@example.com"))
    }

    @Test
    fun theBottomBarSwitchesToTheHistoryOfTheCharitysOrders() {
        signInAsPartner("hall@example.com", "Church Hall")
        backend.orderBook.seed("hall@example.com")
        // The seeded orders decide which item names History must show, so the test reads them from
        // the backend instead of writing them out.
        val items = backend.orderBook.ordersOf("hall@example.com").map { it.itemName!! }

        val home = startApp()
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).containsAll(listOf("Inventory", "History")))
        ComposeNodes.click(ComposeNodes.of(home), "History")
        // History fills in only after its data arrives, so the test settles until one item name
        // shows, then checks that all of them do.
        AppDriver.settleUntil { AppDriver.texts(home).any { text -> items.any { it in text } } }
        val texts = AppDriver.texts(home)
        assertTrue(texts.toString(), items.all { item -> texts.any { item in it } })
        // The partner's name shows on the inventory home, as the first test sees with Food Bank
        // North. Its absence shows the inventory view was left.
        assertFalse(texts.toString(), texts.contains("Church Hall"))
    }

    @Test
    fun passingOnTheLastDonationEmptiesTheList() {
        signInAsPartner("pantry@example.com", "Pantry East")
        backend.addUser("kitchen@example.com")
        backend.charity.addPartner("kitchen@example.com", "Soup Kitchen")
        backend.charity.offer("pantry@example.com", "c9", "Fruit crates", "Market Hall")

        val home = startApp()
        ComposeNodes.click(ComposeNodes.of(home), "Pass on")
        AppDriver.settle()
        val texts = AppDriver.texts(home)
        assertFalse(texts.toString(), texts.contains("Fruit crates"))
        assertTrue(texts.toString(), texts.contains("No donations on offer right now"))
        // The donation leaves the giving partner's offers and lands with the only other partner,
        // the Soup Kitchen user.
        assertEquals(emptyList<String>(), backend.charity.offeredTo("pantry@example.com"))
        assertEquals(listOf("c9"), backend.charity.offeredTo("kitchen@example.com"))
    }

    @Test
    fun aTappedDonationShowsItsDetailsAndHandingItOverLeavesTheHome() {
        signInAsPartner("depot@example.com", "Depot West")
        backend.addUser("mission@example.com")
        backend.charity.addPartner("mission@example.com", "City Mission")
        backend.charity.offer("depot@example.com", "c5", "Soup cans", "Corner Store")

        val home = startApp()
        ComposeNodes.click(ComposeNodes.of(home), "Soup cans")
        // Tapping the donation's name opens its details, recognised by the "Donated by" label.
        // "Pass on" is then tapped while those details are open.
        AppDriver.settleUntil { "Donated by" in AppDriver.texts(home) }
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).containsAll(listOf("Donated by", "Corner Store", "Soup cans")))
        ComposeNodes.click(ComposeNodes.of(home), "Pass on")
        // After the handover, the home shows the empty state again, and that is the condition the
        // test waits for.
        AppDriver.settleUntil { "No donations on offer right now" in AppDriver.texts(home) }
        assertFalse(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Soup cans"))
        assertEquals(listOf("c5"), backend.charity.offeredTo("mission@example.com"))
    }
}

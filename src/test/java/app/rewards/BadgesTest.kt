/*
 * Checks the Badges screen opened from the Profile tab. The backend is seeded with the user's
 * orders, and the screen must show badge progress counted from them. Tapping a badge must open a
 * details dialog loaded from the backend, and the dialog's call to action must start MainActivity.
 * RewardScreens.pass lets time and layout run so the lazy badge lists compose their rows before
 * any texts are read.
 */
package app.rewards

import app.model.id.ItemId
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Badges, from the Profile tab: progress computed from the user's collected orders, a badge's details. */
@RunWith(RobolectricTestRunner::class)
class BadgesTest {

    private val backend get() = TestApplication.backend
    private val email = "mia@example.com"

    @Test
    fun theBadgesShowProgressFromCollectedOrdersAndABadgeOpensItsDetails() {
        signIn(email)
        // Two REDEEMED orders and one ACTIVE order are stored. The expected "2/5" and "2/3" equal
        // the number of REDEEMED orders, so the ACTIVE one must add nothing to either badge.
        backend.orders[email] = mutableListOf(
            Order("o1", state = OrderState.REDEEMED, itemId = ItemId("101"), storeId = "s1", quantity = 1,
                totalPrice = Price("EUR", 3500), timeOfPurchase = "2026-11-02T17:00:00Z"),
            Order("o2", state = OrderState.REDEEMED, itemId = ItemId("301"), storeId = "s3", quantity = 1,
                totalPrice = Price("EUR", 4500), timeOfPurchase = "2026-11-20T20:00:00Z"),
            // Not collected yet: counts for no badge.
            Order("o3", state = OrderState.ACTIVE, itemId = ItemId("201"), storeId = "s2", quantity = 1, totalPrice = Price("EUR", 3000)),
        )
        val screen = RewardScreens.openFromProfile("Badges", BadgesActivity::class.java)
        RewardScreens.pass(1000)

        val texts = RewardScreens.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Badges", "Getting started", "First rescue", "Food saver", "2/5", "Explorer", "Local explorer", "2/3")))

        RewardScreens.click(screen, "Food saver", 1000)
        val details = RewardScreens.dialogTexts()
        assertTrue(details.toString(), details.containsAll(listOf("Food saver", "Collect 5 surprise bags.", "2/5", "Find surprise bags")))
        // The dialog's texts alone are not enough: the request log must also hold the getBadge
        // call, so the details are known to come from the backend.
        assertTrue(backend.requestLog.contains("POST /api/user/badge/getBadge"))

        // Its call to action leads to the Discover tab.
        ComposeNodes.click(ComposeNodes.ofDialog(), "Find surprise bags")
        val next = AppDriver.nextStarted(screen)
        assertEquals(com.app.tgtg.activities.main.MainActivity::class.java.name, next?.component?.className)
    }
}

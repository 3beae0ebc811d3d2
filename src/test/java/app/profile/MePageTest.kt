/*
 * Drives the Profile tab end to end through AppDriver. Each test signs a user in, seeds the test
 * backend's settings and orders, and launches the app from its launcher intent, following it to
 * MainActivity. Each then reads the texts on screen. Rows are tapped through ProfileScreens.click,
 * and AppDriver.nextStarted hands back the intent that tap started. That intent is checked by
 * class name, and some are started so their first screen can be read too. Seeding is always done
 * before the launch.
 */
package app.profile

import android.view.View
import app.model.id.ItemId
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import app.auth2.PreferencesManager
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.impact.telvarex.TelvaRexActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Profile tab: the me page the stand-in computes for the user, and what its rows open. */
@RunWith(RobolectricTestRunner::class)
class MePageTest {

    /**
     * A getter, so each use reads the backend held by the current TestApplication.
     */
    private val backend get() = TestApplication.backend

    @Test
    fun theProfileTabShowsTheUsersImpactAndItsRowsOpenTheirScreens() {
        signIn("mia@example.com")
        // A careers link makes the Careers row appear; the second test leaves app settings unset
        // and expects no such row.
        backend.appSettings = AppSettings(careersUrl = "https://jobs.app.example/")
        // The saved figure traced: (2 × 105.00 − 70.00) + (135.00 − 45.00) = 140 + 90 = 230, which
        // the savings check below looks for.
        backend.orders["mia@example.com"] = mutableListOf(
            // Two bags of 105.00 paid 70.00, one of 135.00 paid 45.00; the active one doesn't count yet.
            Order("o1", state = OrderState.REDEEMED, itemId = ItemId("101"), quantity = 2, totalPrice = Price("EUR", 7000)),
            Order("o2", state = OrderState.REDEEMED, itemId = ItemId("301"), quantity = 1, totalPrice = Price("EUR", 4500)),
            Order("o3", state = OrderState.ACTIVE, itemId = ItemId("201"), quantity = 1, totalPrice = Price("EUR", 3000)),
        )
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        // The bottom bar item's view id is the tab's ordinal plus one; the tap opens the tab as a
        // user would, where the other tests call openTab directly.
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.PROFILE.ordinal + 1).performClick()
        AppDriver.settle()

        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Alex", "Your orders", "Manage account", "Contact us", "Careers", "Settings", "Legal")))
        // Only the digits and the suffix are matched, so the currency sign and separators the
        // formatter adds do not matter here.
        assertTrue(texts.toString(), texts.any { it.contains("230") && it.endsWith(" saved") })
        assertTrue(texts.toString(), texts.contains("17 lbs CO2e avoided"))

        // Each row label is paired with the activity its tap must start; the savings label is read
        // from the screen because its full text comes from price formatting.
        val opened = listOf(
            "Your orders" to OrderListActivity::class.java,
            "Manage account" to ManageAccountActivity::class.java,
            "Contact us" to ContactUsActivity::class.java,
            "17 lbs CO2e avoided" to Co2eSavedActivity::class.java,
            texts.first { it.endsWith(" saved") } to TelvaRexActivity::class.java,
            "Settings" to SettingsActivity::class.java,
        )
        // All rows are tapped on the same MainActivity, and the row label is the assertion message
        // so a failure names the row.
        for ((row, screen) in opened) {
            ProfileScreens.click(main, row)
            val opened = AppDriver.nextStarted(main)
            assertEquals(row, screen.name, opened?.component?.className)
            // The CO2e screen shows the figure the me page brought (in pounds on a US device).
            if (screen == Co2eSavedActivity::class.java) assertTrue(AppDriver.texts(AppDriver.start(opened!!)).let { it.contains("8.1 kg") || it.contains("17 lbs") })
        }
    }

    @Test
    fun withoutACareersPageTheMePageHasNoCareersRow() {
        // Nothing but the sign-in is seeded, so the impact reads zero and there is no careers
        // link.
        signIn("noah@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle()
        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Alex", "Your orders", "0 lbs CO2e avoided")))
        assertFalse(texts.toString(), texts.contains("Careers"))
    }

    @Test
    fun theProfileHeaderShowsTheUserSwapsTheAvatarAndOpensTheAccountScreens() {
        // The address is both the sign-in and a text the profile page must show.
        val email = "leo@example.com"
        signIn(email)
        // One collected bag earns the first badge, which the profile shows as the latest one.
        backend.orders[email] = mutableListOf(
            Order("o1", state = OrderState.REDEEMED, itemId = ItemId("101"), quantity = 1, totalPrice = Price("EUR", 3500)),
            Order("o2", state = OrderState.ACTIVE, itemId = ItemId("201"), storeName = "Corner Bakery", itemName = "Bread bag", quantity = 1, totalPrice = Price("EUR", 3000)),
        )
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle()
        // A tap on the name opens the profile page over the tab.
        ProfileScreens.click(main, "Alex")
        // The profile page now holds the signed-in address and the Edit profile entry, while the
        // me page's rows are gone.
        val texts = AppDriver.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Alex", email, "Edit profile")))
        assertFalse(texts.toString(), texts.contains("Your orders"))
        val badge = texts.firstOrNull { it.startsWith("Latest badge: ") }
        // A name must follow the prefix, so a bare prefix fails.
        assertTrue(texts.toString(), badge != null && badge.length > "Latest badge: ".length)

        // A tap on the avatar swaps it for the next one, kept for the user.
        val userId = backend.users[email]!!.id
        ProfileScreens.click(main, "Your avatar, tap to change it")
        // The -1 default makes a missing key fail; each tap advances the stored index by one, 1
        // after the first tap and 2 after the second, under a key built from the user's id.
        assertEquals(1, PreferencesManager.appsettings.getInt("${userId}_avatarIndex", -1))
        ProfileScreens.click(main, "Your avatar, tap to change it")
        assertEquals(2, PreferencesManager.appsettings.getInt("${userId}_avatarIndex", -1))

        ProfileScreens.click(main, "Edit profile")
        assertEquals(AccountDetailsActivity::class.java.name, AppDriver.nextStarted(main)?.component?.className)
        // The badge line found above is itself the tap target.
        ProfileScreens.click(main, badge!!)
        assertEquals(BadgesActivity::class.java.name, AppDriver.nextStarted(main)?.component?.className)
        // A pending order opens its order screen.
        ProfileScreens.click(main, "Corner Bakery · Bread bag")
        assertEquals(SurpriseBagOrderActivity::class.java.name, AppDriver.nextStarted(main)?.component?.className)
        ProfileScreens.click(main, "Account options")
        val account = AppDriver.nextStarted(main)!!
        assertEquals(ManageAccountActivity::class.java.name, account.component?.className)
        // With true as the default, the extra must be present and false; an intent lacking it
        // fails.
        assertFalse(account.getBooleanExtra("isOpenedFromProfileSpecialRewards", true))

        // Back closes the profile page: the me page is there again.
        main.onBackPressedDispatcher.onBackPressed()
        // Settling lets the back press take effect before the texts are read again.
        AppDriver.settle()
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).containsAll(listOf("Alex", "Your orders")))
        assertFalse(AppDriver.texts(main).contains("Edit profile"))
    }
}

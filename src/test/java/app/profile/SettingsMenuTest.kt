/*
 * Opens Settings from the Profile tab, then taps each listed row in turn on the same settings
 * activity. After each tap it checks the class of the activity that was started. Where a row has
 * an expected text, the started intent is launched and that text must appear on its first screen.
 */
package app.profile

import app.testing.AppDriver
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings menu, opened from the Profile tab: every row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {

    @Test
    fun everyRowOpensItsScreen() {
        signIn("mia@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle(500)
        ProfileScreens.click(main, "Settings")
        // The intent from the Settings tap is checked first, then started to get the screen the
        // rows are on.
        val intent = AppDriver.nextStarted(main)!!
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        val settings = AppDriver.start(intent)

        // Payment cards and vouchers belong to other areas: only the intent is checked for them.
        val rows = listOf(
            Triple("My profile", AccountDetailsActivity::class.java, "Account details"),
            Triple("Payment cards", PaymentOptionsActivity::class.java, null),
            Triple("Vouchers", VoucherActivity::class.java, null),
            Triple("Notifications", NotificationSettingsActivity::class.java, "Newsletter"),
            Triple("Unlocked stores", SolbeNiaActivity::class.java, "Hidden stores"),
        )
        // The row label is the assertion message, so a failure names the row; a null third value
        // means the screen is not started.
        for ((row, screen, shown) in rows) {
            ProfileScreens.click(settings, row)
            val opened = AppDriver.nextStarted(settings)
            assertEquals(row, screen.name, opened?.component?.className)
            if (shown != null) assertTrue(row, AppDriver.texts(AppDriver.start(opened!!)).contains(shown))
        }
    }
}

/*
 * Checks the money-saved screen reached from the me page's savings line. Both tests seed collected
 * orders, open the Profile tab and tap the line whose text ends in " saved". Each then starts the
 * intent that tap produced. The first test confirms the screen fetches and stores the saved total
 * on its own. The second lays out the month list and reads the first card and the toolbar
 * subtitle.
 */
package app.profile

import android.view.View
import app.auth2.UserPrefs
import app.model.id.ItemId
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabprofile.impact.telvarex.TelvaRexActivity
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import home.MainTab
import app.ui.binding.TopBarBinding
import app.util.DateFormatter
import app.util.PriceFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The money-saved screen, opened from the me page's money line, loads the stand-in's figures. */
@RunWith(RobolectricTestRunner::class)
class MoneySavedTest {

    @Test
    fun theMoneyLineOpensTheMoneySavedScreenWithTheCollectedOrdersTotal() {
        signIn("mia@example.com")
        TestApplication.backend.orders["mia@example.com"] = mutableListOf(
            Order("o1", state = OrderState.REDEEMED, itemId = ItemId("101"), quantity = 2, totalPrice = Price("EUR", 7000)),
            Order("o2", state = OrderState.REDEEMED, itemId = ItemId("301"), quantity = 1, totalPrice = Price("EUR", 4500)),
            Order("o3", state = OrderState.ACTIVE, itemId = ItemId("201"), quantity = 1, totalPrice = Price("EUR", 3000)),
        )
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle()

        // The savings text is read from the screen because its number is formatted; only its
        // suffix is fixed.
        ProfileScreens.click(main, AppDriver.texts(main).first { it.endsWith(" saved") })
        val intent = AppDriver.nextStarted(main)
        assertEquals(TelvaRexActivity::class.java.name, intent?.component?.className)
        // Forget the me page's figure so only the screen's own fetch can bring the total back.
        UserPrefs.saveUserImpact(UserPrefs.getUserImpact().apply { telvaRex = null })
        // Started only after the stored figure was cleared, so the value read at the end can only
        // come from this screen's fetch.
        val screen = AppDriver.start(intent!!) as TelvaRexActivity
        AppDriver.settle()

        val texts = AppDriver.texts(screen)
        assertTrue(texts.toString(), texts.contains("Money saved"))
        // A hidden error view shows the screen's fetch did not fail.
        assertEquals(View.GONE, screen.binding.errorView.visibility)
        // The screen's fetch stored the total the stand-in summed from the two collected orders.
        assertEquals(Price("EUR", 23000, 2), UserPrefs.getUserImpact().telvaRex)
    }

    @Test
    fun theMonthCardsShowEachMonthsCollectedOrdersNewestFirstAndTheTotalUnderTheTitle() {
        signIn("noor@example.com")
        // Two collected orders in different months, so two cards are expected.
        TestApplication.backend.orders["noor@example.com"] = mutableListOf(
            Order("o1", state = OrderState.REDEEMED, itemId = ItemId("101"), quantity = 2, totalPrice = Price("EUR", 7000), timeOfPurchase = "2026-11-03T10:00:00Z"),
            Order("o2", state = OrderState.REDEEMED, itemId = ItemId("301"), quantity = 1, totalPrice = Price("EUR", 4500), timeOfPurchase = "2026-09-20T18:30:00Z"),
        )
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle()
        ProfileScreens.click(main, AppDriver.texts(main).first { it.endsWith(" saved") })
        val screen = AppDriver.start(AppDriver.nextStarted(main)!!) as TelvaRexActivity
        AppDriver.settle()

        // The month list; its adapter and view holders are read directly.
        val months = screen.binding.thirdView
        assertEquals(2, months.adapter!!.itemCount)
        assertEquals(View.VISIBLE, months.visibility)
        // Nothing lays this list out in the test, so it is measured at a fixed 1080 width and up
        // to 1920 high, then laid out by hand. Without this, no view holder exists at position 0
        // and the lookup below throws on the null.
        months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        months.layout(0, 0, 1080, months.measuredHeight)
        // The first card is November's: two bags, paid 70.00.
        val november = months.findViewHolderForAdapterPosition(0)!!.itemView
        // Gathers the text of every TextView inside the card, at any depth.
        val novemberTexts = mutableListOf<String>().also { collect(november, it) }
        // The card must hold the month label, the bag count 2 and the paid amount, each formatted
        // by the app's own formatters.
        assertTrue(novemberTexts.toString(), novemberTexts.containsAll(listOf(DateFormatter.formatMonthYear(11, 2026), "2", PriceFormatter.format(Price("EUR", 7000, 2), 1))))
        // The toolbar's subtitle holds the total of both months.
        val total = PriceFormatter.format(Price("EUR", 23000, 2), 1)
        // Formatting through PriceFormatter keeps the test free of any fixed currency format.
        assertEquals(total, (screen.binding.secondView as TopBarBinding).subtitleText.text.toString())
    }

    /**
     * Depth-first walk adding each TextView's text in child order, so a card can be read without
     * knowing its layout.
     */
    private fun collect(view: View, out: MutableList<String>) {
        if (view is android.widget.TextView) out += view.text.toString()
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}

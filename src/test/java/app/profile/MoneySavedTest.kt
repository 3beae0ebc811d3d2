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

        ProfileScreens.click(main, AppDriver.texts(main).first { it.endsWith(" saved") })
        val intent = AppDriver.nextStarted(main)
        assertEquals(TelvaRexActivity::class.java.name, intent?.component?.className)
        // Forget the me page's figure so only the screen's own fetch can bring the total back.
        UserPrefs.saveUserImpact(UserPrefs.getUserImpact().apply { telvaRex = null })
        val screen = AppDriver.start(intent!!) as TelvaRexActivity
        AppDriver.settle()

        val texts = AppDriver.texts(screen)
        assertTrue(texts.toString(), texts.contains("Money saved"))
        assertEquals(View.GONE, screen.binding.errorView.visibility)
        // The screen's fetch stored the total the stand-in summed from the two collected orders.
        assertEquals(Price("EUR", 23000, 2), UserPrefs.getUserImpact().telvaRex)
    }
}

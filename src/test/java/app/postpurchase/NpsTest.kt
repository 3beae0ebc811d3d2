package app.postpurchase

import android.widget.Button
import android.view.View
import android.view.ViewGroup
import app.di.ActivityNavigator
import app.order.Orders.frames
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The NPS question of a parcel order's view: the score given is sent to the stand-in with the order's rating. */
@RunWith(RobolectricTestRunner::class)
class NpsTest {

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aScoreGivenInTheOrderViewIsSentAndTheQuestionGoes() {
        val email = "nina@example.com"
        signIn(email)
        TestApplication.backend.orderBook.seed(email)
        val collected = TestApplication.backend.orders[email]!!.single { it.state == OrderState.REDEEMED }
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        ActivityNavigator.openOrderView(main, collected.orderId, null, OrderType.MANUFACTURER, null, false)
        val view = AppDriver.start(AppDriver.nextStarted(main)!!) as AlmeZaActivity
        frames()
        assertTrue(AppDriver.texts(view).toString(), AppDriver.texts(view).contains("How likely are you to recommend us to a friend?"))

        buttons(view.window.decorView).single { it.text == "9" }.performClick()
        frames()
        assertEquals(9, TestApplication.backend.rating.ratings[collected.orderId]!!.nps!!.rating)
        assertFalse(AppDriver.texts(view).contains("How likely are you to recommend us to a friend?"))
    }
}

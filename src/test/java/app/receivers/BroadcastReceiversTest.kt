/*
 * Checks that the system clock-change broadcast makes the open charity order screen ask the
 * backend about its order again. The test books the order, opens CharityOrderActivity for it and
 * then sends ACTION_TIME_CHANGED.
 */
package app.receivers

import android.content.Intent
import app.order.Orders
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.order.OrderType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's broadcast receivers, registered where the screens register them, as broadcasts arrive. */
@RunWith(RobolectricTestRunner::class)
class BroadcastReceiversTest {

    @Test
    fun aClockChangeMakesTheOpenCharityOrderScreenCheckItsOrderAgain() {
        signIn("charity@example.com")
        val order = Orders.book("charity@example.com", type = OrderType.CHARITY)
        val app = RuntimeEnvironment.getApplication()
        AppDriver.start(Intent(app, CharityOrderActivity::class.java).putExtra("ORDERID", order.orderId))
        val log = TestApplication.backend.requestLog
        // The log size is marked here so the assertion skips requests the screen made while
        // opening; only a request made after the broadcast can pass.
        val before = log.size

        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        AppDriver.settle()
        val after = log.drop(before)
        assertTrue(after.toString(), after.any { order.orderId in it })
    }
}

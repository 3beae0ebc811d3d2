package app.order

import android.app.Activity
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import java.time.Duration
import java.time.Instant

/** Orders the order tests put into the stand-in, and taps on the order screens. */
object Orders {

    /**
     * Books item [itemId] for [email] at the stand-in (stock goes down) with a pickup window that
     * opened [startedAgo] ago and lasts an hour, then sets its [type] and [state].
     */
    fun book(email: String, itemId: String = "101", startedAgo: Duration = Duration.ofMinutes(10),
             type: OrderType = OrderType.MAGICBAG, state: OrderState = OrderState.ACTIVE, boughtAt: Instant? = null): Order {
        val backend = TestApplication.backend
        val booked = backend.createOrder(email, itemId)
        val start = Instant.now().minus(startedAgo)
        val order = booked.copy(
            orderType = type, state = state,
            pickupInterval = PickupInterval(start.toString(), start.plus(Duration.ofHours(1)).toString()),
            redeemInterval = PickupInterval(start.toString(), start.plus(Duration.ofHours(1)).toString()),
            timeOfPurchase = (boughtAt ?: Instant.now()).toString(),
        )
        val list = backend.orders[email]!!
        list[list.indexOfFirst { it.orderId == booked.orderId }] = order
        return order
    }

    fun state(email: String, orderId: String): OrderState =
        TestApplication.backend.orders[email]!!.single { it.orderId == orderId }.state

    fun tap(screen: Activity, text: String) {
        ComposeNodes.click(ComposeNodes.of(screen), text)
        frames()
    }

    fun tapInDialog(text: String) {
        ComposeNodes.click(ComposeNodes.ofDialog(), text)
        frames()
    }

    /** Lets the main looper's clock run on, so Compose draws the frames the new state asks for. */
    fun frames() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            AppDriver.settle(200)
        }
    }

    fun dialogTexts(): List<String> = ComposeNodes.texts(ComposeNodes.ofDialog())
}

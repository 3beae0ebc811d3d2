package app.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.adyen.checkout.components.core.PaymentStandIn
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.order.OrderInfo.OrderInfoState
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Signs [email] in, runs [before], then from the app's start opens "Bread and pastries" from the
 * feed and taps its buy button: the item screen under its checkout sheet.
 */
fun openCheckout(email: String, before: () -> Unit = {}): ItemViewActivity {
    signIn(email)
    before()
    val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
    var view: View? = AppDriver.find(main.window.decorView, "Bread and pastries")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    view!!.performClick()
    AppDriver.settle(300)
    val item = AppDriver.start(AppDriver.nextStarted(main)!!) as ItemViewActivity
    // The buy button opens the sheet once the item has loaded; the sheet then loads prices and methods
    // (all later on a busy machine).
    AppDriver.settleUntil { item.viewModel.item.value != null }
    item.findViewById<View>(R.id.btnPositive).performClick()
    AppDriver.settleUntil { dialogShows("IDEAL")() }
    return item
}

/** Taps "Reserve and pay" on the checkout sheet and lets the order's status poll run until [done] holds. */
fun reserveAndPay(done: () -> Boolean) {
    ComposeNodes.click(ComposeNodes.ofDialog(), "Reserve and pay")
    runPolls(done)
}

/** Runs the status poll's two-second rounds until [done] holds (the stand-in answers late on a busy machine), at most ten. */
fun runPolls(done: () -> Boolean) {
    var rounds = 0
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        AppDriver.settle(300)
    } while (!done() && ++rounds < 10)
}

/** Pays with a method that sends the shopper to the bank: the bank's page [item] opens. */
fun redirectToBank(item: ItemViewActivity): Intent {
    PaymentStandIn.outcome = PaymentStandIn.Outcome.REDIRECT
    reserveAndPay(startedFrom(item))
    return AppDriver.nextStarted(item)!!
}

/** Starts the app again, as the bank's page does when it is done: the screen its start opens. */
fun returnToApp(): Activity = AppDriver.start(AppDriver.nextStarted(AppDriver.start(AppDriver.launcherIntent()))!!)

/** True once [activity] has started another. */
fun startedFrom(activity: Activity) = { shadowOf(activity).peekNextStartedActivity() != null }

/** True once the latest dialog shows [text]. */
fun dialogShows(text: String) = { text in runCatching { ComposeNodes.texts(ComposeNodes.ofDialog()) }.getOrDefault(emptyList()) }


/**
 * The one checkout order is completed with one bag of "Bread and pastries" taken, and [from] started
 * the post-purchase screen with the order's receipt.
 */
fun assertPaidOnPostPurchase(from: Activity) {
    val order = TestApplication.backend.checkout.checkoutOrders.values.single()
    assertEquals(OrderInfoState.COMPLETED, order.state)
    assertEquals(3, TestApplication.backend.items.first { it.id == "101" }.stock)
    val started = AppDriver.nextStarted(from)!!
    assertEquals(PostPurchaseActivity::class.java.name, started.component!!.className)
    assertEquals(order.order.orderId, started.getStringExtra("RECEIPT_ID"))
}

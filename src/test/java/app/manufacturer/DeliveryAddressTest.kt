package app.manufacturer

import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.checkout.ui.PaymentFragment
import app.checkout.ui.PaymentOptionsFragment
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.app.tgtg.model.remote.order.OrderInfo.OrderInfoState
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.signIn
import com.adyen.checkout.components.core.PaymentStandIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A shop item's reserve button opens the checkout's parcel address form with the fields the
 * server's delivery address info lists; the address is checked, saved to the user, and set on the
 * order the checkout then creates. A payment cancelled there aborts the order and takes the shopper
 * back to the options sheet.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressTest {

    @After
    fun unpaidAgain() = PaymentStandIn.reset()

    /** Signs in, opens "Chocolate bars" from the Shop tab and taps its reserve button. */
    private fun openCheckout(): ManufacturerItemDetailsActivity {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.MANUFACTURER.ordinal + 1).performClick()
        AppDriver.settle()
        var row = AppDriver.find(main.window.decorView, "Chocolate bars")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val details = AppDriver.start(AppDriver.nextStarted(main)!!) as ManufacturerItemDetailsActivity
        details.findViewById<View>(com.app.tgtg.R.id.details_action).performClick()
        AppDriver.settle()
        return details
    }

    @Test
    fun aPaidParcelEndsOnThePostPurchaseScreen() {
        PaymentStandIn.outcome = PaymentStandIn.Outcome.AUTHORISED
        val details = openCheckout()
        input("Name").setText("Alex")
        input("Address").setText("Harbour street 4")
        input("Postal code").setText("1050")
        input("City").setText("Copenhagen")
        click("Save address")
        var reserve: SemanticsNode? = ComposeNodes.ofDialog().first { "Reserve and pay" in ComposeNodes.textOf(it) }
        while (reserve != null && reserve.config.getOrNull(SemanticsActions.OnClick) == null) reserve = reserve.parent
        reserve!!.config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { shadowOf(details).peekNextStartedActivity() != null }

        val order = TestApplication.backend.checkout.checkoutOrders.values.single { it.itemId == "m3" }
        assertEquals(OrderInfoState.COMPLETED, order.state)
        assertEquals("Harbour street 4", TestApplication.backend.parcel.orderAddresses[order.order.orderId]?.address1)
        val started = AppDriver.nextStarted(details)!!
        assertEquals(PostPurchaseActivity::class.java.name, started.component!!.className)
        assertEquals(order.order.orderId, started.getStringExtra("RECEIPT_ID"))
    }

    @Test
    fun theCheckoutAsksForTheDeliveryAddressChecksItAndSetsItOnTheOrder() {
        val details = openCheckout()

        val backend = TestApplication.backend
        val log = backend.requestLog
        assertTrue(log.toString(), log.contains("POST /api/item/v8/m3/getDeliveryAddressInfo"))
        // The fields the stand-in lists for the user's country (Denmark's form).
        assertEquals(listOf("Name", "Address", "Address (line 2)", "Postal code", "City", "Phone number"), inputs().map { it.hint.toString() })
        assertTrue(AppDriver.find(dialogView(), "Save address") != null)

        // An empty required field is marked and nothing is sent.
        click("Save address")
        assertEquals("Required", input("Name").error?.toString())
        assertNull(input("Address (line 2)").error)
        assertFalse(log.contains("POST /api/user/v2/updateDeliveryAddress"))

        // A postal code of the wrong form (Denmark's are four digits) is refused; nothing is sent.
        input("Name").setText("Alex")
        input("Address").setText("Harbour street 4")
        input("City").setText("Copenhagen")
        input("Postal code").setText("12")
        click("Save address")
        assertEquals("Check this field", input("Postal code").error?.toString())
        assertNull(input("Name").error)
        assertFalse(log.contains("POST /api/user/v2/updateDeliveryAddress"))

        // A valid address is saved to the user and the checkout goes on with it.
        input("Postal code").setText("1050")
        click("Save address")
        assertTrue(log.toString(), log.contains("POST /api/user/v2/updateDeliveryAddress"))
        assertEquals("1050", backend.parcel.deliveryInfo("user@example.com").userAddress?.postalCode)
        val checkout = ComposeNodes.texts(ComposeNodes.ofDialog())
        assertTrue(checkout.toString(), checkout.containsAll(listOf("Delivery to Harbour street 4, 1050 Copenhagen", "Reserve and pay")))
        assertTrue(inputs().isEmpty())

        // The order created for the item carries the address. The payment sheet that takes over
        // shows a running progress indicator, so the looper is run task by task rather than idled.
        val sheet = details.supportFragmentManager.fragments.filterIsInstance<PaymentOptionsFragment>().single()
        val stock = backend.manufacturerItems.first { it.id == "m3" }.stock
        val loads = log.count { it == "POST /api/paymentMethod/v2/item/m3" }
        var reserve: SemanticsNode? = ComposeNodes.ofDialog().first { "Reserve and pay" in ComposeNodes.textOf(it) }
        while (reserve != null && reserve.config.getOrNull(SemanticsActions.OnClick) == null) reserve = reserve.parent
        reserve!!.config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { log.any { it.endsWith("/validateAndSetAddress") } }
        val order = backend.checkout.checkoutOrders.values.single { it.itemId == "m3" }
        assertTrue(log.toString(), log.contains("POST /api/order/v7/${order.order.orderId}/validateAndSetAddress"))
        runUntil { backend.parcel.orderAddresses.containsKey(order.order.orderId) }
        assertEquals("Harbour street 4", backend.parcel.orderAddresses[order.order.orderId]?.address1)

        // Unpaid (the payment stand-in refuses), the order is aborted and its stock given back, as a
        // bag's unpaid checkout ends; the payment sheet closes, and the options sheet under it goes
        // back to its checkout page, loads its methods and prices again and tells the abort once.
        val told = details.getString(R.string.dialog_check_payment_status_title)
        runUntil { AppDriver.find(sheet.requireDialog().window!!.decorView, told) != null }
        assertEquals(OrderInfoState.PAYMENT_FAILED, backend.checkout.checkoutOrders.getValue(order.order.orderId).state)
        assertEquals(stock, backend.manufacturerItems.first { it.id == "m3" }.stock)
        assertTrue(log.toString(), log.count { it == "POST /api/paymentMethod/v2/item/m3" } > loads)
        assertNull(details.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().firstOrNull())
        assertTrue(sheet.isAdded && !sheet.bottomSheetShown)
        assertEquals("checkout", sheet.checkoutFlow!!.currentDestination?.route)
        assertTrue(ComposeNodes.texts(ComposeNodes.of(sheet.requireView())).contains("Reserve and pay"))

        // The options sheet can't be pulled down: dragged down and let go, it is expanded again.
        val bottomSheet = sheet.requireDialog().findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val coordinator = bottomSheet.parent as androidx.coordinatorlayout.widget.CoordinatorLayout
        @Suppress("UNCHECKED_CAST") val drag = sheet.bottomSheetBehavior as BottomSheetBehavior<View>
        val x = bottomSheet.left + bottomSheet.width / 2f
        val y = bottomSheet.top + 20f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float, at: Long) =
            MotionEvent.obtain(start, start + at, action, x, y + dy, 0).also {
                it.source = InputDevice.SOURCE_TOUCHSCREEN
                if (!drag.onInterceptTouchEvent(coordinator, bottomSheet, it)) drag.onTouchEvent(coordinator, bottomSheet, it)
            }
        val states = mutableListOf<Int>()
        sheet.bottomSheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, state: Int) { states += state }
            override fun onSlide(view: View, offset: Float) {}
        })
        touch(MotionEvent.ACTION_DOWN, 0f, 0)
        for (step in 1..12) touch(MotionEvent.ACTION_MOVE, step * 40f, step * 16L)
        touch(MotionEvent.ACTION_UP, 480f, 13 * 16L)
        runUntil { sheet.bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED }
        assertTrue(states.toString(), BottomSheetBehavior.STATE_DRAGGING in states)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.bottomSheetBehavior!!.state)
        assertTrue(sheet.isAdded)

        // Sold out meanwhile, the item can't be reserved: the payment sheet closes, and the options
        // sheet loads again and says so in an alert.
        backend.manufacturerItems.first { it.id == "m3" }.stock = 0
        reserve = ComposeNodes.of(sheet.requireView()).first { "Reserve and pay" in ComposeNodes.textOf(it) }
        while (reserve != null && reserve.config.getOrNull(SemanticsActions.OnClick) == null) reserve = reserve.parent
        reserve!!.config[SemanticsActions.OnClick].action!!.invoke()
        val notReserved = details.getString(R.string.checkout_not_reserved_title)
        runUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { AppDriver.find(it, notReserved) } != null }
        assertNull(details.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().firstOrNull())
        assertEquals(1, backend.checkout.checkoutOrders.values.count { it.itemId == "m3" })
        assertTrue(sheet.isAdded)
    }

    /** Runs the main looper's tasks one at a time until [done], for at most ten seconds. */
    private fun runUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            repeat(50) { if (!looper.isIdle) looper.runOneTask() }
            Thread.sleep(20)
        }
    }

    private fun dialogView(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /** The shown text inputs of the checkout sheet, in order. */
    private fun inputs(): List<EditText> {
        val out = mutableListOf<EditText>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is EditText) out += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(dialogView())
        return out
    }

    private fun input(hint: String): EditText = inputs().firstOrNull { it.hint?.toString() == hint } ?: error("no field $hint in ${inputs().map { it.hint }}")

    private fun click(text: String) {
        (AppDriver.find(dialogView(), text) ?: error("no $text")).performClick()
        AppDriver.settle()
    }
}

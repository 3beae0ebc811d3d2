package app.manufacturer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A shop item's reserve button opens the checkout's parcel address form with the fields the
 * server's delivery address info lists; the address is checked, saved to the user, and set on the
 * order the checkout then creates.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressTest {

    @Test
    fun theCheckoutAsksForTheDeliveryAddressChecksItAndSetsItOnTheOrder() {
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
        var reserve: SemanticsNode? = ComposeNodes.ofDialog().first { "Reserve and pay" in ComposeNodes.textOf(it) }
        while (reserve != null && reserve.config.getOrNull(SemanticsActions.OnClick) == null) reserve = reserve.parent
        reserve!!.config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { log.any { it.endsWith("/validateAndSetAddress") } }
        val order = backend.checkout.checkoutOrders.values.single { it.itemId == "m3" }
        assertTrue(log.toString(), log.contains("POST /api/order/v7/${order.order.orderId}/validateAndSetAddress"))
        runUntil { backend.parcel.orderAddresses.containsKey(order.order.orderId) }
        assertEquals("Harbour street 4", backend.parcel.orderAddresses[order.order.orderId]?.address1)
        (details.supportFragmentManager.findFragmentByTag("PaymentFragment") as DialogFragment).dismissNow()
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

package app.manufacturer

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.testing.AndroidKeyStoreStandIn
import app.testing.AppDriver
import app.testing.ComposeNodes
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A shop item's reserve button asks for the delivery address the server's fields describe, and saves it. */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressTest {

    @Test
    fun theCheckoutAsksForTheDeliveryAddressChecksItAndSavesIt() {
        signIn()
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.mainViewBinding!!.bottomBar.findViewById<View>(MainTab.MANUFACTURER.ordinal + 1).performClick()
        AppDriver.settle()
        var row = AppDriver.find(main.window.decorView, "Chocolate bars")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val details = AppDriver.start(AppDriver.nextStarted(main)!!) as ManufacturerItemDetailsActivity
        AndroidKeyStoreStandIn.install()
        details.findViewById<View>(com.app.tgtg.R.id.details_action).performClick()
        AppDriver.settle()

        val log = TestApplication.backend.requestLog
        assertTrue(log.toString(), log.contains("POST /api/user/v2/getDeliveryInfo"))
        assertTrue(texts().toString(), texts().containsAll(listOf("Delivery address", "Name", "Address", "Postal code", "City", "Save address")))

        // An empty required field is marked and nothing is sent.
        ComposeNodes.click(ComposeNodes.ofDialog(), "Save address")
        assertTrue(texts().toString(), texts().contains("Required"))
        assertFalse(log.contains("POST /api/user/v2/updateDeliveryAddress"))

        // A postal code of the wrong form is marked too.
        enter("Name", "Alex")
        enter("Address", "Harbour street 4")
        enter("City", "Copenhagen")
        enter("Postal code", "12")
        ComposeNodes.click(ComposeNodes.ofDialog(), "Save address")
        assertTrue(texts().toString(), texts().contains("Check this field"))
        assertFalse(log.contains("POST /api/user/v2/updateDeliveryAddress"))

        enter("Postal code", "1050")
        ComposeNodes.click(ComposeNodes.ofDialog(), "Save address")
        AppDriver.settle()
        assertTrue(log.toString(), log.contains("POST /api/user/v2/updateDeliveryAddress"))
        assertFalse(texts().contains("Save address"))
        assertEquals("1050", TestApplication.backend.parcel.deliveryInfo("user@example.com").userAddress?.postalCode)
    }

    private fun texts() = ComposeNodes.texts(ComposeNodes.ofDialog())

    /** Types [value] into the text field labelled [label]. */
    private fun enter(label: String, value: String) {
        var node: SemanticsNode? = ComposeNodes.ofDialog().firstOrNull { label in ComposeNodes.textOf(it) } ?: error("no field $label in ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent
        checkNotNull(node) { "$label is not a field" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppDriver.settle(300)
    }
}

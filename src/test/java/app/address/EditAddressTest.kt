package app.address

import android.content.Intent
import android.widget.TextView
import app.navigation.AddressType
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The account's address editor, opened as the account details screen opens it for the home address. */
@RunWith(RobolectricTestRunner::class)
class EditAddressTest {

    @Test
    fun anEditedAddressAsksBeforeLeavingNeedsItsRequiredFieldsAndIsSaved() {
        signIn("anna@example.com")
        val app = RuntimeEnvironment.getApplication()
        val screen = AppDriver.start(
            Intent(app, EditAddressActivity::class.java).putExtra("ADDRESS_TYPE", AddressType.HOME),
        ) as EditAddressActivity
        val form = screen.binding!!

        form.txtStreetNameInputField.editText!!.setText("Harbour Road 4")
        assertTrue(screen.dataChanged)
        form.backButton.performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        assertEquals("Leave without saving?", ask.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        ask.dismiss()

        form.saveButton.performClick()
        AppDriver.settle(300)
        assertEquals("This field is required", form.txtZipCodeInputField.error.toString())
        assertNull(TestApplication.backend.users["anna@example.com"]!!.userAddresses?.firstOrNull { it.userAddressType == AddressType.HOME })

        form.txtZipCodeInputField.editText!!.setText("1000")
        form.txtCityNameInputField.editText!!.setText("Copenhagen")
        form.saveButton.performClick()
        AppDriver.settle()
        val saved = TestApplication.backend.users["anna@example.com"]!!.userAddresses!!.single { it.userAddressType == AddressType.HOME }
        assertEquals(listOf("Harbour Road 4", "1000", "Copenhagen"), listOf(saved.address1, saved.postalCode, saved.city))
        assertTrue(screen.isFinishing)
    }
}

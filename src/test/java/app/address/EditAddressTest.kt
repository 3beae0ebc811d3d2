/*
 * Drives the home address editor through one flow. It types a street and backs out to get a
 * leave-without-saving dialog. It then saves with fields still empty, which shows an error and
 * stores nothing. Finally it fills the rest, picks Denmark in the country picker, and checks the
 * stored home address and that the screen closes.
 */
package app.address

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import app.navigation.AddressType
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // Typing alone marks the form as changed, and this flag is what makes the back button ask
        // before leaving.
        assertTrue(screen.dataChanged)
        form.backButton.performClick()
        // getLatestDialog returns the most recently shown dialog, here the one the back press
        // raised; dismissing it keeps the editor open for the rest of the flow.
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        assertEquals("Leave without saving?", ask.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        ask.dismiss()

        form.saveButton.performClick()
        AppDriver.settle(300)
        assertEquals("This field is required", form.txtZipCodeInputField.error.toString())
        // With the zip code and city still empty the save is refused, so the backend holds no home
        // address; userAddresses may be null, hence the safe call.
        assertNull(TestApplication.backend.users["anna@example.com"]!!.userAddresses?.firstOrNull { it.userAddressType == AddressType.HOME })

        form.txtZipCodeInputField.editText!!.setText("1000")
        form.txtCityNameInputField.editText!!.setText("Copenhagen")

        // The country field opens the country picker; the country picked is the address's.
        form.countryField.performClick()
        val picker = screen.popup as CountryPickerPopup
        assertTrue(picker.isShowing)
        val list = picker.contentView.findViewById<ListView>(R.id.country_picker_list)
        // The row index is looked up by ISO code rather than fixed, so the test holds whatever
        // order the list has; the same index serves for the adapter item, the row view and the
        // click.
        val denmark = picker.countries.indexOfFirst { it.iso == "DK" }
        assertEquals("Denmark", list.adapter.getItem(denmark))
        list.performItemClick(list.adapter.getView(denmark, null, list), denmark, denmark.toLong())
        assertFalse(picker.isShowing)
        assertEquals("Denmark", form.countryField.text.toString())

        form.saveButton.performClick()
        AppDriver.settle()
        val saved = TestApplication.backend.users["anna@example.com"]!!.userAddresses!!.single { it.userAddressType == AddressType.HOME }
        // The country is stored as its ISO code "DK", while the field shows the name "Denmark".
        assertEquals(listOf("Harbour Road 4", "1000", "Copenhagen", "DK"), listOf(saved.address1, saved.postalCode, saved.city, saved.country))
        // A successful save finishes the editor.
        assertTrue(screen.isFinishing)
    }
}

/*
 * Robolectric tests of account details reached from SettingsActivity. openDetails signs in, opens
 * settings, clicks "My profile" and starts the activity that click launched. edit opens a row's
 * EditDataActivity, types a value and clicks Save. A finishing edit screen means the value was
 * accepted; one that stays open with an error on its field means the value was refused. Tests
 * check backend.users, profile.emailChangeRequests and the update calls in backend.requestLog.
 */
package app.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import app.navigation.AddressType
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.user.requests.UserAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Account details, reached from the settings menu: edits saved at the stand-in, bad values refused. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsTest {

    /**
     * A getter, so every access reads the current TestApplication.backend.
     */
    private val backend get() = TestApplication.backend
    private val email = "mia@example.com"

    private fun openDetails(): Activity {
        signIn(email)
        val settings = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java))
        ProfileScreens.click(settings, "My profile")
        return AppDriver.start(AppDriver.nextStarted(settings)!!)
    }

    /** Opens the edit screen of the row [row], types [value] and taps Save. */
    private fun edit(details: Activity, row: String, value: String): Activity {
        ProfileScreens.click(details, row)
        // The intent the row's click started, which must target EditDataActivity.
        val intent = AppDriver.nextStarted(details)!!
        assertEquals(EditDataActivity::class.java.name, intent.component!!.className)
        val edit = AppDriver.start(intent)
        edit.findViewById<EditText>(R.id.edit_data_value).setText(value)
        ProfileScreens.click(edit, "Save", 1500)
        return edit
    }

    /**
     * Counts update POSTs in the request log. Comparing the count before and after shows whether a
     * save reached the backend.
     */
    private fun updates() = backend.requestLog.count { it == "POST /api/user/v2/update" }

    @Test
    fun nameAndPhoneAndBirthdayAreSavedAndANewEmailIsConfirmedByMail() {
        val details = openDetails()
        // isFinishing being true means the value was accepted and the edit screen is closing.
        assertTrue(edit(details, "Name", "Mia Berg").isFinishing)
        assertTrue(edit(details, "Phone number", "+45 1234 5678").isFinishing)
        assertEquals("Mia Berg", backend.users[email]!!.name)
        assertEquals("+45 1234 5678", backend.users[email]!!.phoneNumber)

        ProfileScreens.click(details, "Birthday")
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so 4 here is May, and the backend stores "1990-05-17".
        picker.updateDate(1990, 4, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle()
        assertEquals("1990-05-17", backend.users[email]!!.birthDate)

        assertTrue(edit(details, "Email", "mia.berg@example.com").isFinishing)
        // A new email is recorded as a change request under the current address.
        assertEquals("mia.berg@example.com", backend.profile.emailChangeRequests[email])
        // The address itself only changes once the link is confirmed.
        assertEquals(email, backend.users[email]!!.email)
        assertTrue(backend.users[email]!!.hasActiveEmailChangeRequest)
    }

    @Test
    fun anEmptyOrMalformedValueIsMarkedAndNotSent() {
        val details = openDetails()
        val before = updates()
        // Each pair is a row and a value that the form is expected to refuse.
        for ((row, value) in listOf("Name" to "  ", "Phone number" to "call me", "Email" to "mia@nowhere")) {
            val edit = edit(details, row, value)
            // The edit screen stays open for every refused value.
            assertFalse(row, edit.isFinishing)
            assertNotNull(row, edit.findViewById<EditText>(R.id.edit_data_value).error)
        }
        // No update POST was sent for any of the three values.
        assertEquals(before, updates())
        assertNull(backend.profile.emailChangeRequests[email])
        // The name keeps its seeded value.
        assertEquals("Alex", backend.users[email]!!.name)
    }

    @Test
    fun theAddressRowsShowTheSavedAddresses() {
        signIn(email)
        // Replaces the user with a copy holding one WORK address before any screen loads.
        backend.users[email] = backend.users[email]!!.copy(userAddresses = listOf(
            UserAddress(address1 = "Harbour Road 4", postalCode = "1000", city = "Copenhagen", userAddressType = AddressType.WORK),
        ))
        AppDriver.follow(AppDriver.start(AppDriver.launcherIntent()))
        val details = openDetails()
        // The address row shows address1, then postal code and city: "Harbour Road 4, 1000
        // Copenhagen".
        assertTrue(AppDriver.texts(details).toString(), AppDriver.texts(details).contains("Harbour Road 4, 1000 Copenhagen"))
    }
}

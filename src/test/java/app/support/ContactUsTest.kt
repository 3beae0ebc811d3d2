/*
 * Checks the contact form opened from the Profile tab. A filled form with an attached picture must
 * reach the backend as one support request, be confirmed and close the screen. A form without a
 * message must show a field error and call no support endpoint. openContactUs signs in, taps
 * Contact us on the Profile tab, checks the started intent and starts ContactUsActivity; type
 * fills an EditText by id.
 */
package app.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.ByteArrayInputStream
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import app.profile.ProfileScreens
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import home.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Contact us, opened from the Profile tab: the form's request reaches the stand-in; an empty message is not sent. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {

    private val backend get() = TestApplication.backend

    private fun openContactUs(email: String): Activity {
        signIn(email)
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent())) as MainActivity
        main.openTab(MainTab.PROFILE)
        AppDriver.settle(500)
        ProfileScreens.click(main, "Contact us")
        val intent = AppDriver.nextStarted(main)!!
        assertEquals(ContactUsActivity::class.java.name, intent.component!!.className)
        return AppDriver.start(intent)
    }

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    @Test
    fun theFormSendsASupportRequestThatTheStandInRecordsAndConfirms() {
        val screen = openContactUs("ask@example.com")
        type(screen, R.id.contact_us_name, "Ask Person")
        type(screen, R.id.contact_us_email, "ask@example.com")
        type(screen, R.id.contact_us_message, "Where can I see my receipts?")
        // A picture picked in the gallery is attached and uploaded with the request.
        val picture = Uri.parse("content://media/external/images/media/7")
        // The content resolver is given a stream for the picture's URI, so the screen can read its
        // bytes when uploading.
        shadowOf(screen.contentResolver).registerInputStream(picture, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        ProfileScreens.click(screen, "Add a picture")
        // No picker actually runs, so the result for the activity the screen started for a result
        // is delivered by hand, with RESULT_OK and the picture's URI as data.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
        AppDriver.settle(300)
        ProfileScreens.click(screen, "Send", 1500)

        val sent = backend.support.requests.single()
        assertEquals("ask@example.com", sent.email)
        assertEquals("Ask Person", sent.request.customerName)
        assertEquals("Where can I see my receipts?", sent.request.message)
        assertTrue("confirmed", sent.confirmed)
        // Each file id on the request is looked up in the backend's uploaded files. The only value
        // must be "7", the last path segment of the picked URI.
        assertEquals(listOf("7"), sent.request.fileIds.orEmpty().map { backend.support.uploadedFiles[it] })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anEmptyMessageIsMarkedAndNothingIsSent() {
        val screen = openContactUs("quiet@example.com")
        type(screen, R.id.contact_us_name, "Quiet Person")
        ProfileScreens.click(screen, "Send", 1000)

        assertEquals("Please write a message", screen.findViewById<EditText>(R.id.contact_us_message).error?.toString())
        assertTrue(backend.support.requests.isEmpty())
        // Besides the empty request list, no logged request may touch a support path, so
        // validation must stop the send before any upload or request.
        assertFalse(backend.requestLog.any { it.contains("/api/support/") })
        assertFalse(screen.isFinishing)
    }
}

/*
 * Checks that the charity documents screen, opened with a pickup document's URL, type and order
 * id, downloads the document into the app's files and hands it to a PDF viewer, and that an
 * unknown order gives a toast instead of a viewer. The backend is given the document body first,
 * documentLink asks it for the link over plain HTTP, and that link goes into the intent built by
 * pickupDocument.
 */
package app.charity

import android.content.Intent
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** The charity documents screen, started with the intent the charity order screen builds. */
@RunWith(RobolectricTestRunner::class)
class CharityDocumentsTest {

    private val backend get() = TestApplication.backend

    /** The intent of CharityOrderActivity.openDocument for a pickup document. */
    private fun pickupDocument(url: String, orderId: String) =
        Intent(RuntimeEnvironment.getApplication(), CharityDocumentsActivity::class.java)
            .putExtra("URL", url)
            .putExtra("TYPE", CharityDocumentType.PICKUP_DOCUMENT)
            .putExtra("ORDER_ID", orderId)

    /** The link the stand-in hands out for the pickup document of [orderId] (the order screen's call). */
    private fun documentLink(accessToken: String, orderId: String): String {
        // The call sends the signed-in session's bearer token. The link is cut out of the JSON
        // reply by a regex on the "url" field, and the !! fails the test at once if the reply has
        // no such field.
        val call = URL(backend.url + "api/order/v8/$orderId/charityPickupDocumentUrl").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.setRequestProperty("Authorization", "Bearer $accessToken")
        return Regex("\"url\":\"([^\"]+)\"").find(call.inputStream.reader().readText())!!.groupValues[1]
    }

    @Test
    fun aPickupDocumentIsDownloadedFromTheStandInAndOpenedAndAMissingOneShowsAnError() {
        val session = signIn("charity@example.com")
        // Stores the body for this user and order o7, so the link fetched next has a file to
        // serve.
        backend.charityDocuments.add("charity@example.com", "o7", "%PDF pickup of order o7")
        val url = documentLink(session.accessToken, "o7")

        val screen = AppDriver.start(pickupDocument(url, "o7"))
        AppDriver.settle()
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Pickup documents"))
        val viewer = AppDriver.nextStarted(screen)!!
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        // The saved name is built from the document type and the order id. The viewer's URI must
        // end in the same path, and the file must hold exactly the body stored above.
        val saved = screen.filesDir.resolve("charity_documents/pickup_document_o7.pdf")
        assertTrue(viewer.data.toString(), viewer.data.toString().endsWith("/charity_documents/pickup_document_o7.pdf"))
        assertEquals("%PDF pickup of order o7", saved.readText())

        // Replacing /o7/ with /o8/ in the link points it at an order with no stored document, so
        // no viewer may start.
        val missing = AppDriver.start(pickupDocument(url.replace("/o7/", "/o8/"), "o8"))
        AppDriver.settle()
        assertNull(AppDriver.nextStarted(missing))
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Feeds push traffic straight into the app's messaging service and in-app message manager, then
 * checks the effect. One test hands the service a new-token intent and reads the token stored for
 * the signed-in user. Another hands it a notification payload and follows the posted
 * notification's tap. The third shows an in-app message through the Braze manager and follows its
 * button's link. Both link tests end by starting the link and expecting ItemViewActivity next.
 */
package app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import app.notifications.PushMessagingService
import app.testing.AppDriver
import app.testing.TestApplication
import app.testing.signIn
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.google.firebase.messaging.RemoteMessage
import android.net.Uri
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.InAppMessageModal
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages as Firebase Messaging hands them to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Builds and creates a fresh service on each call, so no test shares an instance.
     */
    private fun service() = Robolectric.buildService(PushMessagingService::class.java).create().get()

    @Test
    fun aNewTokenIsSavedAtTheBackendForTheSignedInUser() {
        signIn("anna@example.com")
        // The token arrives as a token extra on the new-token action; the backend must hold it
        // under the signed-in user's address.
        service().handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "device-token-1"))
        assertEquals("device-token-1", TestApplication.backend.pushTokens["anna@example.com"])
    }

    @Test
    fun aMessageIsShownAsANotificationWhoseTapOpensItsLink() {
        signIn("anna@example.com")
        // Title and body go under the notification keys; uri is a data field the tap must lead to.
        val payload = Bundle().apply {
            putString("google.message_id", "m1")
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Your favourite has bags")
            putString("gcm.notification.body", "Corner Bakery put out new bags")
            putString("uri", "https://share.app.example/item/101")
        }
        service().onMessageReceived(RemoteMessage(payload))

        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your favourite has bags", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Corner Bakery put out new bags", notification.extras.getString(Notification.EXTRA_TEXT))

        // The intent saved in the pending intent is what a tap would send.
        val tap = shadowOf(notification.contentIntent).savedIntent
        // Flags are cleared on a copy before the driver starts it.
        val entry = AppDriver.start(Intent(tap).setFlags(0))
        val opened = AppDriver.nextStarted(AppDriver.follow(entry, 1))!!
        assertEquals(ItemViewActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun anInAppMessageShownOverTheAppOpensTheLinkOfItsButton() {
        signIn("anna@example.com")
        val main = AppDriver.follow(AppDriver.start(AppDriver.launcherIntent()))
        // Braze's server is not here: the message is handed to the in-app message manager directly.
        val manager = BrazeInAppMessageManager.getInstance()
        // Animations are off so the modal's views are in place after a short settle.
        manager.displayInAppMessage(InAppMessageModal().apply {
            header = "New bags nearby"
            message = "Corner Bakery put out new bags"
            animateIn = false
            animateOut = false
            messageButtons = listOf(MessageButton().apply {
                text = "Have a look"
                setClickBehavior(ClickAction.URI, Uri.parse("https://share.app.example/item/101"))
            })
        }, false)
        AppDriver.settle(500)

        val button = AppDriver.find(main.window.decorView, "Have a look")
        assertNotNull(AppDriver.texts(main).toString(), button)
        button!!.performClick()
        AppDriver.settle(500)

        val link = AppDriver.nextStarted(main)!!
        // The button's intent may carry no component; then the package manager is asked which
        // activity would handle it.
        assertEquals(DeepLinkActivity::class.java.name, link.component?.className ?: main.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        assertEquals("https://share.app.example/item/101", link.dataString)
        val entry = AppDriver.start(Intent(link).setFlags(0))
        val opened = AppDriver.nextStarted(AppDriver.follow(entry, 1))!!
        assertEquals(ItemViewActivity::class.java.name, opened.component!!.className)
    }
}

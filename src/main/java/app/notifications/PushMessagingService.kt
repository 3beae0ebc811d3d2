package app.notifications

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import app.auth2.AuthSession
import app.data.repository.AppRepository
import app.di.AppComponent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking

/**
 * Receives the app's push messages: a new device token is saved at the backend for the signed-in
 * user, and a message is shown as a notification whose tap opens the link it carries (data key
 * "uri"; without one the app's start page).
 */
class PushMessagingService : FirebaseMessagingService() {

    private val component: AppComponent
        get() = (applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent

    /** Runs on Firebase's worker thread, so the call to the backend may block it. */
    override fun onNewToken(token: String) {
        if (!(component.tokenManagerProvider.get() as AuthSession).isLoggedIn()) return
        runBlocking { (component.appRepositoryProvider.get() as AppRepository).updatePushToken(token) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.notification?.title ?: message.data["title"] ?: return
        val body = message.notification?.body ?: message.data["body"].orEmpty()
        val link = message.data["uri"] ?: message.notification?.link?.toString() ?: OPEN_APP_LINK
        val open = PendingIntent.getActivity(
            this,
            link.hashCode(),
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val id = (message.messageId ?: link).hashCode()
        (component.localNotificationManagerProvider.get() as LocalNotificationManager).show(id, title, body, open)
    }

    companion object {
        /** The app's start page on the share host, opened by a message without a link. */
        const val OPEN_APP_LINK = "https://share.app.example/"
    }
}

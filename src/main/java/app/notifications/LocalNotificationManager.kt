package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.data.repository.AppRepository

/**
 * Shows the notifications the app raises itself (pickup reminders, order updates) on the app's
 * reminder channel, when the user allows notifications.
 */
class LocalNotificationManager(
    private val context: Context,
    private val appRepository: AppRepository,
    private val notificationManager: NotificationManagerCompat
) {
    /** Shows a notification; a later one with the same [id] replaces it. */
    fun show(id: Int, title: String, text: String, contentIntent: PendingIntent? = null) {
        if (!notificationManager.areNotificationsEnabled()) return
        ensureChannel()
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        try {
            notificationManager.notify(id, notification)
        } catch (e: SecurityException) {
            // Notifications were not permitted after all.
        }
    }

    fun cancel(id: Int) = notificationManager.cancel(id)

    /** Clears every notification the app raised itself, e.g. once the reminded order is rated. */
    fun cancel() = notificationManager.cancelAll()

    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    companion object {
        const val CHANNEL_ID = "local_reminders"
    }
}

package app.util

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the device's push token from Firebase Messaging, blocking the calling (IO) thread until
 * the token arrives; kind 2 is the only lookup. Throws when messaging is not available.
 */
class PushTokenLookup(private val kind: Int) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        Tasks.await(FirebaseMessaging.getInstance().token)
}

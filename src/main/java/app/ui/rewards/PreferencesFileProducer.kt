package app.ui.rewards

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * Produces the file of one of the app's preferences DataStores; [kind] picks the store: 3 the
 * session tokens, 4 the event tracking state, 5 the store settings and 6 the privacy settings.
 */
class PreferencesFileProducer(private val context: Context, private val kind: Int) : () -> File {
    override fun invoke(): File = context.preferencesDataStoreFile(
        when (kind) {
            3 -> "session_tokens"
            4 -> "event_tracking"
            5 -> "store_settings"
            else -> "privacy_settings"
        }
    )
}

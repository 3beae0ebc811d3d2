package app.home

import app.auth2.PreferencesManager
import app.util.PushTokenLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Synchronizes the push token with the app repository.
 */
class PushTokenSync(private val viewModel: HomeViewModel) {
    /**
     * Retrieves the push token and hands it to the app repository if it differs from the saved value or the saved value is empty.
     */
    suspend fun sync() {
        try {
            // Any exception from the lookup or the repository is swallowed, so a failed sync
            // leaves the saved token unchanged.
            val token = withContext(Dispatchers.IO, PushTokenLookup(2))
            if (token != null) {
                val prefs = PreferencesManager.appsettings
                val saved = prefs.getString("pushToken", "")!!
                // A stored empty string also counts as a change, so a token is always sent on
                // first run.
                if (saved != token || saved.length == 0) {
                    viewModel.appRepository.updatePushToken(token)
                }
            }
        } catch (_: Exception) {
        }
    }
}

/*
 * Saves a token pair into an AuthSession: the memory fields first, then the DataStore through
 * CoroutineLauncher.updatePreferences. Only after that write returns is the session marked logged
 * in.
 */
package app.auth2

import app.coroutines.CoroutineLauncher
import java.util.Calendar
import java.util.TimeZone

class SaveTokensAction(
    private val expirySeconds: Long,
    private val authStore: AuthSession,
    private val accessToken: String,
    private val refreshToken: String
) {
    suspend operator fun invoke() {
        // Current UTC time in epoch seconds
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        val expiresAt = now + expirySeconds
        authStore.accessToken = accessToken
        authStore.refreshToken = refreshToken
        authStore.accessTokenExpiresAt = expiresAt
        CoroutineLauncher.updatePreferences(
            authStore.authDataStore,
            PreferenceWriteSuspendLambda(
                accessToken,
                refreshToken,
                expiresAt, null
            )
        )
        authStore.loggedInState.value = true
    }
}

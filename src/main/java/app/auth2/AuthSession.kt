package app.auth2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import preferences.longKey
import preferences.stringKey
import kotlin.coroutines.EmptyCoroutineContext

class AuthSession(
    val authDataStore: DataStore<Preferences>
) {
    var refreshCallback: (
        () -> Unit
    )? = null

    var accessToken: String? = null
    var refreshToken: String? = null
    var accessTokenExpiresAt: Long? = null

    /**
     * Starts as true before any token check has run.
     */
    val loggedInState = MutableStateFlow(
        true
    )

    val loggedIn: StateFlow<Boolean> = loggedInState.asStateFlow()

    /**
     * Reads each token lazily, blocking the caller on the first read when the in-memory value is
     * null.
     */
    fun hasTokens(): Boolean {
        if (accessToken == null) {
            accessToken = CoroutineLauncher.runBlocking(
                EmptyCoroutineContext,
                FavoritesRepository(this)
            ) as String?
        }
        val at = accessToken
        // An empty string counts as missing, the same as null.
        if (at.isNullOrEmpty()) return false

        if (refreshToken == null) {
            refreshToken = CoroutineLauncher.runBlocking(
                EmptyCoroutineContext,
                PaymentViewModel(this)
            ) as String?
        }
        val rt = refreshToken
        // Both tokens must be non-empty; the refresh token is only loaded when the access token
        // passed.
        if (rt.isNullOrEmpty()) return false

        return true
    }

    companion object {
        val accessTokenKey = stringKey("accessToken")

        val refreshTokenKey = stringKey("refreshToken")

        /**
         * The expiry value is stored under a key ending in Utc, holding epoch seconds.
         */
        val accessTokenExpiresAtKey = longKey("accessTokenExpiresAtUtc")
    }
}

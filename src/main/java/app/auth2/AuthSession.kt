/*
 * Keeps the access and refresh tokens and their expiry in memory fields and in a Preferences
 * DataStore, and publishes login status through a StateFlow. hasTokens fills each null token field
 * from the store on first use, so later checks skip the disk. saveTokens and clearTokens update
 * memory first, then the store, then the flow. SaveTokensAction writes these public fields and
 * loggedInState directly.
 */
package app.auth2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import kotlin.coroutines.EmptyCoroutineContext

open class AuthSession(
    val authDataStore: DataStore<Preferences>
) {
    var refreshCallback: (
        () -> Unit
    )? = null

    var accessToken: String? = null
    var refreshToken: String? = null
    var accessTokenExpiresAt: Long? = null

    /**
     * Starts as true before any token is checked; here only saveTokens and clearTokens change it.
     */
    val loggedInState = MutableStateFlow(
        true
    )

    val loggedIn: StateFlow<Boolean> = loggedInState.asStateFlow()

    fun hasTokens(): Boolean {
        if (accessToken == null) {
            // A null field means the token has not been loaded yet. runBlocking blocks the calling
            // thread until the DataStore emits its first snapshot, and a missing key leaves the
            // field null, so the next call reads the store again.
            accessToken = runBlocking(
                EmptyCoroutineContext,
                { authDataStore.data.first()[accessTokenKey] }
            ) as String?
        }
        val at = accessToken
        // An empty string, such as clearTokens leaves, counts as no token and causes no further
        // store read.
        if (at.isNullOrEmpty()) return false

        if (refreshToken == null) {
            refreshToken = runBlocking(
                EmptyCoroutineContext,
                { authDataStore.data.first()[refreshTokenKey] }
            ) as String?
        }
        val rt = refreshToken
        if (rt.isNullOrEmpty()) return false

        return true
    }

    /**
     * True while both tokens are stored.
     */
    fun isLoggedIn(): Boolean = hasTokens()

    /**
     * Stores a fresh token pair in memory and in the DataStore; the expiry is kept in UTC epoch
     * seconds. The session counts as logged in once the tokens are written.
     */
    suspend fun saveTokens(accessToken: String, refreshToken: String, expiresInSeconds: Long) {
        // Epoch seconds plus the token lifetime, e.g. 1,000,000 + 3600 gives 1,003,600.
        val expiresAt = System.currentTimeMillis() / 1000 + expiresInSeconds
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        this.accessTokenExpiresAt = expiresAt
        authDataStore.edit {
            it[accessTokenKey] = accessToken
            it[refreshTokenKey] = refreshToken
            it[accessTokenExpiresAtKey] = expiresAt
        }
        loggedInState.value = true
    }

    /**
     * Forgets both tokens, in memory and in the DataStore.
     */
    suspend fun clearTokens() {
        // Empty strings, rather than null, stop hasTokens from reloading the store, so it reports
        // logged out straight away.
        accessToken = ""
        refreshToken = ""
        accessTokenExpiresAt = null
        authDataStore.edit {
            it.remove(accessTokenKey)
            it.remove(refreshTokenKey)
            it.remove(accessTokenExpiresAtKey)
        }
        loggedInState.value = false
    }

    companion object {
        @JvmField
        val accessTokenKey = stringKey("accessToken")

        @JvmField
        val refreshTokenKey = stringKey("refreshToken")

        @JvmField
        val accessTokenExpiresAtKey = longKey("accessTokenExpiresAtUtc")
    }
}

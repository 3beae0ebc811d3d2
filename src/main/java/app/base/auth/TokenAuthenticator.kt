package app.base.auth

import app.auth2.AuthSession
import app.remote.api.CredentialsStore
import com.app.tgtg.model.remote.token.RefreshToken
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 on a signed request by refreshing the token pair once and repeating the request
 * with the new access token. When the refresh fails the session is cleared and the session's
 * refresh callback runs, so the screen in front can leave for the login.
 */
class TokenAuthenticator(
    private val credentialsStore: CredentialsStore,
    private val tokenManager: AuthSession?
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val session = tokenManager ?: return null
        val signedWith = response.request.header("Authorization") ?: return null
        // A second 401 after a refresh gives up.
        if (response.priorResponse != null) return null
        synchronized(this) {
            // Another request may have refreshed the pair in the meantime.
            val current = session.accessToken
            if (current != null && current.isNotEmpty() && signedWith != "Bearer $current") {
                return response.request.newBuilder().header("Authorization", "Bearer $current").build()
            }
            if (!session.hasTokens()) return null
            val refresh = session.refreshToken ?: return null
            val result = runBlocking { credentialsStore.refreshToken(RefreshToken(refresh)) }
            val tokens = result.getOrNull()
            if (tokens == null) {
                runBlocking { session.clearTokens() }
                session.refreshCallback?.invoke()
                return null
            }
            runBlocking { session.saveTokens(tokens.accessToken, tokens.refreshToken, tokens.accessTokenTtlSeconds) }
            return response.request.newBuilder().header("Authorization", "Bearer ${tokens.accessToken}").build()
        }
    }
}

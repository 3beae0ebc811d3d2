package app.data.repository

import android.content.Context
import app.auth2.AuthSession
import app.remote.api.ApiService
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/**
 * Signs the user in and out: third-party and e-mail logins, storing the tokens they return in
 * the [session].
 */
class AuthRepository(
    private val context: Context,
    private val apiService: ApiService,
    val session: AuthSession
) {
    /** Whether this device holds a user's session. */
    fun isLoggedIn(): Boolean = session.isLoggedIn()

    suspend fun loginByThirdParty(provider: String, token: String): Result<LoginResponse> =
        apiService.loginByThirdParty(LoginByThirdPartyRequest(provider, token)).also { storeTokens(it) }

    suspend fun signUpByThirdParty(provider: String, token: String): Result<LoginResponse> =
        apiService.signUpByThirdParty(SignUpByThirdPartyRequest(provider, token)).also { storeTokens(it) }

    suspend fun authByEmail(email: String): Result<EmailAuthenticateResponse> =
        apiService.authByEmail(EmailAuthenticateRequest(email))

    suspend fun signUpByEmail(email: String): Result<EmailSignupResponse> =
        apiService.signUpByEmail(SignUpByEmailRequest(email))

    suspend fun authByPollingId(email: String, pollingId: String): Result<LoginResponse> =
        apiService.authByPollingId(AuthByRequestPollingIdRequest(email, pollingId)).also { storeTokens(it) }

    suspend fun authByPin(email: String, pollingId: String, pin: String): Result<LoginResponse> =
        apiService.authByPin(AuthByRequestPinRequest(email, pollingId, pin)).also { storeTokens(it) }

    /**
     * Tells the backend the session ends (ignoring a failure) and forgets the tokens.
     */
    suspend fun logout() {
        runCatching { apiService.logout() }
        session.clearTokens()
    }

    /** Forgets the tokens of this device without telling the backend (the account is gone). */
    suspend fun clearSession() {
        session.clearTokens()
    }

    /**
     * Forgets the stored login of this device at once; the landing page calls it so that it
     * always starts signed out.
     */
    fun clearAll() {
        runBlocking { session.clearTokens() }
    }

    private suspend fun storeTokens(result: Result<LoginResponse>) {
        val response = result.getOrNull() ?: return
        val access = response.accessToken ?: return
        val refresh = response.refreshToken ?: return
        session.saveTokens(access, refresh, response.accessTokenTtlSeconds ?: 0L)
    }

    companion object {
        /** True when the backend refused the request for too many attempts (HTTP 429). */
        @JvmStatic
        fun isTooManyRequests(error: Throwable): Boolean = error is HttpException && error.code() == 429
    }
}

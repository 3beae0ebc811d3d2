package app.base.servermessage

import app.auth2.AuthSession
import app.remote.api.CredentialsStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs API requests with the session's access token. A request marked with the
 * "withoutAuthorization" header goes out unsigned, without that marker.
 */
class AuthInterceptor(
    private val credentialsStore: CredentialsStore,
    private val tokenManager: AuthSession?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(NO_AUTH_HEADER) != null) {
            return chain.proceed(request.newBuilder().removeHeader(NO_AUTH_HEADER).build())
        }
        val session = tokenManager
        if (session == null || !session.hasTokens()) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder().header("Authorization", "Bearer ${session.accessToken}").build()
        )
    }

    companion object {
        const val NO_AUTH_HEADER = "withoutAuthorization"
    }
}

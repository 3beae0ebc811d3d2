package app.base.servermessage

import app.auth2.AuthSession
import app.util.ApplicationConfig
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Adds the headers every API request carries: the client's language, the app version and the
 * install's correlation id; sends the environment list request where the app settings point it.
 */
class ApiKeyInterceptor(
    private val tokenManager: AuthSession?,
    private val apiKey: String?,
    private val applicationConfig: ApplicationConfig?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .header("Accept", "application/json")
        applicationConfig?.let { builder.header("User-Agent", "App/${it.appVersion} (Android)") }
        apiKey?.let { builder.header("X-Correlation-ID", it) }
        applicationConfig?.environmentListUrl
            ?.takeIf { chain.request().url.encodedPath.endsWith("/env/v1/list.json") }
            ?.let { builder.url(it) }
        return chain.proceed(builder.build())
    }
}

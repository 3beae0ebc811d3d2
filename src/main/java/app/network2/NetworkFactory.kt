/*
 * Registers the BasicItem subtypes for kotlinx serialization and builds the app's OkHttp client.
 * createHttpClient sets timeouts, retry and redirects, then chains the API key, IxbeNia and
 * optional auth interceptors. On devices below API 22 it also installs a TLS 1.2 socket factory
 * and connection specs before building.
 */
package app.network2

import android.app.Application
import android.os.Build
import app.auth2.AuthSession as TokenManager
import app.base.auth.TokenAuthenticator
import app.base.servermessage.ApiKeyInterceptor
import app.base.servermessage.AuthInterceptor
import app.common.IndexedLambda
import app.remote.api.CredentialsStore
import app.remote.api.SslSocketFactoryAdapter
import app.util.ApplicationConfig
import co.ixbenia.sdk.IxbeNiaInterceptor
import co.ixbenia.sdk.IxbeNiaSDK
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.item.response.CharityItem
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import timber.log.Timber
import java.security.KeyStore
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class NetworkFactory {
    /**
     * Assigned once in init and never reassigned, and it registers subtypes only for BasicItem, so
     * other polymorphic base types get no entries here.
     */
    val serializersModule: SerializersModule

    init {
        // Lets BasicItem fields decode as Item, SeltaRiaItem or ManufacturerItem by their type
        // name; any other name falls back to the Item serializer.
        serializersModule = SerializersModule {
            polymorphic(BasicItem::class) {
                subclass(Item::class, Item.Companion.serializer())
                subclass(SeltaRiaItem::class, SeltaRiaItem.Companion.serializer())
                subclass(ManufacturerItem::class, ManufacturerItem.Companion.serializer())
                subclass(CharityItem::class, CharityItem.serializer())
                // kotlinx also calls this provider with null when the input carries no type name,
                // and it still returns Item's serializer.
                defaultDeserializer(ItemSerializerProvider.DEFAULT_PROVIDER)
            }
        }
    }

    /**
     * Nothing runs until value is first read, when lazy calls the IndexedLambda once under its
     * default synchronized mode and returns the cached result afterwards.
     */
    val lazyClient = lazy(IndexedLambda(this, 27))

    companion object {
        // Each call builds a new client. tokenManager, applicationConfig and apiKey reach the
        // interceptors as given, even when null, while a null credentialsStore skips both the auth
        // interceptor and the authenticator.
        @JvmStatic
        fun createHttpClient(
            application: Application,
            tokenManager: TokenManager?,
            credentialsStore: CredentialsStore?,
            applicationConfig: ApplicationConfig?,
            apiKey: String?
        ): OkHttpClient {
            val builder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            // Three thirty-second timeouts, each given in seconds.
            builder.connectTimeout(30L, unit)
            builder.writeTimeout(30L, unit)
            builder.readTimeout(30L, unit)
            builder.retryOnConnectionFailure(true)
            builder.followRedirects(true)
            // Interceptors run in the order they are added. The API key interceptor comes first,
            // then IxbeNia, then the auth interceptor when one is present.
            builder.addInterceptor(
                ApiKeyInterceptor(
                    tokenManager,
                    apiKey,
                    applicationConfig
                )
            )
            val interceptor = IxbeNiaInterceptor(
                application,
                IxbeNiaSDK.with(
                    application,
                    "YOUR_IXBENIA_CLIENT_KEY",
                    "24.6.1"
                )
            )
            builder.addInterceptor(interceptor)
            if (credentialsStore != null) {
                builder.addInterceptor(
                    AuthInterceptor(credentialsStore, tokenManager)
                )
                // The authenticator is separate from the interceptor chain, because OkHttp
                // consults it when a response comes back 401, and TokenAuthenticator then returns
                // a request to retry or null to stop.
                builder.authenticator(TokenAuthenticator(
                    credentialsStore,
                    tokenManager
                ))
            }
            // Enable TLS 1.2 explicitly on API levels below 22.
            if (Build.VERSION.SDK_INT < 22) {
                try {
                    val trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    // A null KeyStore makes the factory use the platform's default trusted
                    // certificates.
                    trustManagerFactory.init(null as KeyStore?)
                    val trustManagers =
                        trustManagerFactory.trustManagers
                    // Exactly one trust manager must be present, and it must be an
                    // X509TrustManager because sslSocketFactory needs one. If not, check throws
                    // IllegalStateException, which the catch below logs.
                    check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + trustManagers.contentToString() }
                    val x509TrustManager =
                        trustManagers[0] as X509TrustManager
                    val sSLContext =
                        SSLContext.getInstance("TLSv1.2")
                    sSLContext.init(null, null, null)
                    val socketFactory = sSLContext.socketFactory
                    // OkHttp takes the trust manager together with the wrapped TLS 1.2 socket
                    // factory, so both are set in one call.
                    builder.sslSocketFactory(
                        SslSocketFactoryAdapter(socketFactory),
                        x509TrustManager
                    )
                    // Starts from ConnectionSpec.MODERN_TLS and limits it to TLS 1.2. It is listed
                    // first, ahead of COMPATIBLE_TLS and CLEARTEXT.
                    val specBuilder = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    specBuilder.tlsVersions(TlsVersion.TLS_1_2)
                    // Keeps every cipher suite of the base spec.
                    specBuilder.allEnabledCipherSuites()
                    val tlsVersion = specBuilder.build()
                    val specs: MutableList<ConnectionSpec> =
                        java.util.ArrayList<ConnectionSpec>()
                    // CLEARTEXT has to be in this list, or OkHttp refuses plain http URLs
                    // altogether.
                    specs.add(tlsVersion)
                    specs.add(ConnectionSpec.COMPATIBLE_TLS)
                    specs.add(ConnectionSpec.CLEARTEXT)
                    builder.connectionSpecs(Collections.unmodifiableList(specs))
                } catch (e: Exception) {
                    val logger = Timber
                    logger.tag("OkHttpTLSCompat")
                    logger.e(e, "Error while setting TLS 1.2")
                }
            }
            return builder.build()
        }
    }
}

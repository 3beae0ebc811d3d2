// Stand-in for the bot-protection SDK (not available here); only the members the app calls.
package co.ixbenia.sdk

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response

/** Passes every request through unchanged. */
class IxbeNiaInterceptor(private val application: Application, private val sdk: IxbeNiaSDK) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

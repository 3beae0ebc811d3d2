// Stand-in for the bot-protection SDK (not available here); only the members the app calls.
package co.ixbenia.sdk

import android.app.Application

/** The SDK instance of one client key. */
class IxbeNiaSDK private constructor(val clientKey: String, val version: String) {
    companion object {
        @JvmStatic
        fun with(application: Application, clientKey: String, version: String): IxbeNiaSDK =
            IxbeNiaSDK(clientKey, version)
    }
}

package app.sdk

import com.facebook.FacebookSdk
import java.util.concurrent.Executor

/** Where the sign-in SDK's public keys are fetched: its domain and its background executor. */
object KeySource {
    val domain: String
        get() = FacebookSdk.getFacebookDomain()

    @JvmStatic
    fun getExecutor(): Executor = FacebookSdk.getExecutor()
}

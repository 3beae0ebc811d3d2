package app.util

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal suspend fun CoroutineScope.collectBlock(block: suspend CoroutineScope.() -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        // Any throwable, including cancellation, is swallowed and logged at info level.
        Timber.i("Exception Ignored: " + e.message)
    }
}

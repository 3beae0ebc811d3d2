package app.util

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal suspend fun CoroutineScope.collectBlock(block: suspend CoroutineScope.() -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Any other throwable is swallowed and logged at info level.
        Timber.i("Exception Ignored: " + e.message)
    }
}

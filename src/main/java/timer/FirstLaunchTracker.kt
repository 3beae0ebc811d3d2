package timer

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The checkout view model's error sink (its `getTimerModel()`): the checkout's coroutines hand it
 * the failures of their requests (emit, send or onError), the checkout screen collects [errors];
 * [onEmitted] sees each failure as it comes.
 */
class FirstLaunchTracker(private val onEmitted: (Throwable) -> Unit) {
    private val flow = MutableSharedFlow<Throwable>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val errors: SharedFlow<Throwable> = flow.asSharedFlow()

    suspend fun emit(error: Throwable) {
        onEmitted(error)
        flow.emit(error)
    }

    suspend fun send(error: Throwable) = emit(error)

    fun onError(error: Throwable) {
        onEmitted(error)
        flow.tryEmit(error)
    }
}

/*
 * Calls onTimeout once after a three-minute suspending delay.
 */
package app.orderview2

import kotlinx.coroutines.delay

class DelayedAction(private val onTimeout: () -> Unit) {
    suspend fun start() {
        delay(180000L)
        onTimeout()
    }
}

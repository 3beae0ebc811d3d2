/*
 * Suspends for one second unless value equals initialValue, in which case it returns at once.
 */
package app.util

import kotlinx.coroutines.delay

internal suspend fun delayLoopBlock(initialValue: Long, value: Long) {
    if (value != initialValue) {
        delay(1000)
    }
}

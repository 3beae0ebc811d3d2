/*
 * Waits three seconds, then marks the view model ready.
 */
package app.actions

import kotlinx.coroutines.delay

internal suspend fun SurpriseBagOrderViewModel.resetFlagAfterDelay() {
    delay(3000)
    isReady = true
}

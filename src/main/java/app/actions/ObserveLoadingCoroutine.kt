/*
 * Sets loadingState to true, then suspends while collecting events through eventCollector until
 * the collecting coroutine is cancelled.
 */
package app.actions

import android.app.Activity
import app.state.MutableColorState

suspend fun OrderCollectionViewModel.observeLoadingCoroutine(
    loadingState: MutableColorState,
    activity: Activity,
    onComplete: () -> Unit
) {
    loadingState.value = true
    events.collect(eventCollector(activity, onComplete))
}

/*
 * Collects the activity's UI state and starts a new bottom-padding animation for each emitted
 * state, suspending while the flow keeps emitting.
 */
package app.browse

import kotlinx.coroutines.flow.collect

internal class MainActivityObserver(
    private val fragment: BrowseFragment,
) {

    suspend fun observe() {
        fragment.mainActivity.uiStateFlow.collect { insets ->
            BottomPaddingAnimator(fragment).run {
                this.insets = insets
                animate()
            }
        }
    }
}

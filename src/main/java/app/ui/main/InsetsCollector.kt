/*
 * Keeps the header's root view padded to the activity's insets, adding the snackbar offset to the
 * bottom inset each time a new value is emitted.
 */
package app.ui.main

import androidx.core.view.updatePadding

import com.app.tgtg.activities.main.MainActivity

import kotlinx.coroutines.flow.collectLatest

class InsetsCollector(private val activity: MainActivity, private val fragment: HeaderViewHolder) {

    /**
     * Suspends for as long as collection runs; collectLatest cancels an unfinished update when a
     * newer value arrives.
     */
    suspend fun collect() {
        activity.uiStateFlow.collectLatest { wi ->
            fragment.binding.root.updatePadding(
                top = wi.top,
                bottom = activity.getSnackbarOffset(false) + wi.bottom
            )
        }
    }
}

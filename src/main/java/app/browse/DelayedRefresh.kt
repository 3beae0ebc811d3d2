/*
 * Waits 500 ms, then reloads the current page with both flags true, suspending the calling
 * coroutine meanwhile.
 */
package app.browse

import kotlinx.coroutines.delay

internal class DelayedRefresh(
    private val fragment: BrowseFragment,
) {

    suspend fun refresh() {
        delay(500)
        fragment.reloadCurrentPage(true, true)
    }
}

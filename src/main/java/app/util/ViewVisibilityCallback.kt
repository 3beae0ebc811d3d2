/*
 * Reports through onResult whether the view passes the tracker's visibility check for the given
 * type and threshold; with a null view, onResult is never called.
 */
package app.util

import android.view.View
import kotlinx.coroutines.CoroutineScope

class ViewVisibilityCallback(
    val view: View?,
    val tracker: ImpressionTracker,
    val type: VisibilityType,
    val threshold: Int,
    val onResult: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (view != null) {
            val visible = tracker.isViewVisible(view, type, threshold)
            onResult(visible)
        }
    }
}

/*
 * Emits true into the activity's loadingVisible flow when run as a coroutine body; the given scope
 * goes unused.
 */
package app.actions

// Marks the loading indicator as visible.
class SurpriseBagLoadingVisibilitySetter(
    private val activity: com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.loadingVisible.emit(true)
    }
}

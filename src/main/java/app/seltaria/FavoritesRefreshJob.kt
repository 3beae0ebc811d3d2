/*
 * Collects the view model's loading flow into a FavoritesCollector bound to the activity; the
 * given coroutine scope is ignored, and collection of this state flow keeps suspending until the
 * job is cancelled.
 */
package app.seltaria

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FavoritesRefreshJob(
    private val viewModel: SeltaRiaFavoritesViewModel,
    private val activity: SeltaRiaFavoritesListActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation argument is discarded; only the view model and activity are kept.
     */
    constructor(viewModel: SeltaRiaFavoritesViewModel, activity: SeltaRiaFavoritesListActivity, completion: Continuation<*>?) :
        this(viewModel, activity)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.isLoading.collect(
            FavoritesCollector(
                2,
                activity
            )
        )
    }
}

/*
 * Collects the view model's error flow into a FavoritesCollector bound to the activity; the
 * coroutine scope passed in is ignored, and collecting a state flow keeps suspending until the job
 * is cancelled.
 */
package app.seltaria

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FavoritesLoadJob(
    private val viewModel: SeltaRiaFavoritesViewModel,
    private val activity: SeltaRiaFavoritesListActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Drops the continuation and keeps only the view model and activity.
     */
    constructor(viewModel: SeltaRiaFavoritesViewModel, activity: SeltaRiaFavoritesListActivity, completion: Continuation<*>?) :
        this(viewModel, activity)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.error.collect(
            FavoritesCollector(
                3,
                activity
            )
        )
    }
}

package app.seltaria

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the favourites screen's bucket into its toolbar for as long as the launching scope
 * lives.
 */
class BucketCollectJob(
    private val viewModel: SeltaRiaFavoritesViewModel,
    private val activity: SeltaRiaFavoritesListActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = bucketCollectJob(viewModel, activity)
}

/**
 * Collects the favourites screen's items into its list for as long as the launching scope lives.
 */
class ItemsCollectJob(
    private val viewModel: SeltaRiaFavoritesViewModel,
    private val activity: SeltaRiaFavoritesListActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = itemsCollectJob(viewModel, activity)
}

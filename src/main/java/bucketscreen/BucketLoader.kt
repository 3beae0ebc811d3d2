package bucketscreen

import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once the bucket screen is created: tracks that the bucket was opened, with where it was
 * opened from.
 */
class BucketLoader(
    private val activity: BrowseBucketActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.trackOpened()
    }
}

package app.data.repository

import android.content.Context
import app.auth2.ImpressionDao
import app.flow.SettingsDataStore
import app.remote.api.ApiService
import app.tracking.DiscoverImpression
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Item impressions and other tracking events recorded while browsing, stored locally until they
 * are sent.
 */
class EventRepository(
    private val context: Context,
    private val scope: CoroutineScope,
    private val apiService: ApiService,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val impressionDao: ImpressionDao,
    private val eventDataStore: SettingsDataStore
) {
    /** Records that an item was shown; [data] is the impression as JSON. */
    suspend fun storeImpression(itemId: String, data: String) {
        impressionDao.insert(itemId, data)
    }

    /** Records [impression] of its item, in the repository's scope. */
    fun track(impression: DiscoverImpression) {
        scope.launch { storeImpression(impression.itemId, impression.toString()) }
    }
}

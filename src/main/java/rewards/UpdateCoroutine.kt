package rewards

import androidx.datastore.preferences.core.edit
import app.data.repository.SpecialRewardsLoadAction
import app.data.repository.ViewModelStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Stores in [store] whether the special rewards entry is removed from the profile; the
 * continuation argument is unused.
 */
class UpdateCoroutine(
    private val store: ViewModelStore,
    private val removed: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        store.dataStore.edit { it[SpecialRewardsLoadAction.SPECIAL_REWARDS_REMOVED] = removed }
    }
}

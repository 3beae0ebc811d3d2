package app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Reads whether the user removed the special rewards from the profile.
 */
class ObserveCoroutine(
    private val store: ViewModelStore,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        store.dataStore.data.first()[SpecialRewardsLoadAction.SPECIAL_REWARDS_REMOVED] ?: false
}

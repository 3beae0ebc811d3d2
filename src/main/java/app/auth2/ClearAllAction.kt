/*
 * When invoked, applies CacheClearSuspendLambda(2, null) as a preferences update on the
 * repository's DataStore.
 */
package app.auth2

import app.coroutines.CoroutineLauncher

class ClearAllAction(
    private val repository: RewardKeyDefaults
) {
    suspend operator fun invoke() {
        CoroutineLauncher.updatePreferences(
            repository.dataStore,
            CacheClearSuspendLambda(2, null)
        )
    }
}

package app.auth2

import app.coroutines.CoroutineLauncher

class WriteFlagAction(
    private val repository: RewardKeyDefaults,
    private val value: Boolean
) {
    /**
     * Returns whatever updatePreferences returns.
     */
    suspend operator fun invoke(): Any? {
        return CoroutineLauncher.updatePreferences(
            repository.dataStore,
            DiscoverBinding(value)
        )
    }
}

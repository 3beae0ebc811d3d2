package app.auth2

import app.coroutines.CoroutineLauncher

class WriteEnabledAction(
    private val repository: RewardKeyDefaults,
    private val enabled: Boolean
) {
    /**
     * Returns whatever updatePreferences returns.
     */
    suspend operator fun invoke(): Any? {
        return CoroutineLauncher.updatePreferences(
            repository.dataStore,
            EmptyResult(enabled)
        )
    }
}

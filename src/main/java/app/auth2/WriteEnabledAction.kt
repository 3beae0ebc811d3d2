package app.auth2

import androidx.datastore.preferences.core.edit

class WriteEnabledAction(
    private val repository: RewardKeyDefaults,
    private val enabled: Boolean
) {
    /**
     * Returns the preferences as the edit left them.
     */
    suspend operator fun invoke(): Any? {
        return repository.dataStore.edit(
            { it[RewardKeyDefaults.primaryKey] = enabled }
        )
    }
}

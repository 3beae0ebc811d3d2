package app.auth2

import androidx.datastore.preferences.core.edit

class WriteFlagAction(
    private val repository: RewardKeyDefaults,
    private val value: Boolean
) {
    /**
     * Returns the preferences as the edit left them.
     */
    suspend operator fun invoke(): Any? {
        return repository.dataStore.edit(
            { it[RewardKeyDefaults.secondaryKey] = value }
        )
    }
}

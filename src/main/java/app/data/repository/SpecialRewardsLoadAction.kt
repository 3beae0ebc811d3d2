package app.data.repository

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Stores whether the user removed the special rewards entry from the profile; the continuation
 * argument is unused.
 */
class SpecialRewardsLoadAction(
    private val settingsStore: SettingsStore,
    private val removed: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        settingsStore.dataStore.edit { it[SPECIAL_REWARDS_REMOVED] = removed }
    }

    companion object {
        val SPECIAL_REWARDS_REMOVED = booleanPreferencesKey("special_rewards_removed")
    }
}

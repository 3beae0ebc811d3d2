package app.data.repository

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import app.flow.SettingsDataStore
import app.remote.api.ApiService
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse

/**
 * Store-related settings of the user, kept in the store settings DataStore.
 */
class SettingsStore(private val apiService: ApiService, val dataStore: SettingsDataStore) {
    /** The profile page of the user. */
    suspend fun fetchProfilePage(): Result<ProfilePageResponse> = apiService.getProfileDetails()

    /** Whether the dialog that limits what a signed-out user may do is up; the profile then offers no account options. */
    suspend fun isAnonymousUserLimitedAccessDialogVisible(): Boolean =
        dataStore.data.first()[ANONYMOUS_LIMITED_ACCESS_DIALOG] ?: false

    /** Notes that the account screen was opened from the profile in this session ([opened]). */
    suspend fun storePopUpAppOpenCountDuringSession(opened: Boolean) {
        dataStore.edit { it[POP_UP_APP_OPENED_DURING_SESSION] = opened }
    }

    /** Drops every stored setting of the user unless [keep]; the account's data is then gone from the device. */
    suspend fun refreshAll(keep: Boolean) {
        if (!keep) dataStore.edit { it.clear() }
    }

    private companion object {
        val ANONYMOUS_LIMITED_ACCESS_DIALOG = booleanPreferencesKey("isAnonymousUserLimitedAccessDialogVisible")
        val POP_UP_APP_OPENED_DURING_SESSION = booleanPreferencesKey("popUpAppOpenCountDuringSession")
    }
}

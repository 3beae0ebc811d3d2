package app.data.repository

import androidx.datastore.preferences.core.edit
import app.flow.SettingsDataStore
import app.remote.api.ApiService
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse

/**
 * Store-related settings of the user, kept in the store settings DataStore.
 */
class SettingsStore(private val apiService: ApiService, val dataStore: SettingsDataStore) {
    /** The profile page of the user. */
    suspend fun fetchProfilePage(): Result<ProfilePageResponse> = apiService.getProfileDetails()

    /** Drops every stored setting of the user unless [keep]; the account's data is then gone from the device. */
    suspend fun refreshAll(keep: Boolean) {
        if (!keep) dataStore.edit { it.clear() }
    }
}

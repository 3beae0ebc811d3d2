package app.data.repository

import app.flow.SettingsDataStore
import app.remote.api.ApiService
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse

/**
 * Store-related settings of the user, kept in the store settings DataStore.
 */
class SettingsStore(private val apiService: ApiService, val dataStore: SettingsDataStore) {
    /** The profile page of the user. */
    suspend fun fetchProfilePage(): Result<ProfilePageResponse> = apiService.getProfileDetails()
}

/*
 * Reads the user's profile page from the backend, returning the call's Result for callers to
 * handle.
 */
package app.data.repository

import app.remote.api.ApiService
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse

/**
 * The profile page of the user.
 */
class ProfileRepository(private val apiService: ApiService) {
    suspend fun fetchProfilePage(): Result<ProfilePageResponse> = apiService.getProfileDetails()
}

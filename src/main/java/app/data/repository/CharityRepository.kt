package app.data.repository

import app.remote.api.ApiService
import com.app.tgtg.model.remote.user.response.charity.CharityHomeResponse

/**
 * The home page of charity partners.
 */
class CharityRepository(private val apiService: ApiService) {
    suspend fun fetchCharityHome(): Result<CharityHomeResponse> = apiService.getCharityHome()
}

/*
 * Loads the user's badges and one badge's details by passing each call straight to the API
 * service; results, failures included, come back unchanged.
 */
package repository

import app.remote.api.ApiService
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse

/**
 * The user's badges and the details of one badge.
 */
class BadgeRepository(private val apiService: ApiService) {
    suspend fun getUserBadges(): Result<UserBadgesResponse> = apiService.getUserBadges()

    suspend fun getBadgeDetails(request: UserBadgeDetailsRequest): Result<UserBadgeDetailsResponse> =
        apiService.getBadgeDetails(request)
}

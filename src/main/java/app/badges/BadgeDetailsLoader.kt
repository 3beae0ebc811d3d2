/*
 * Fetches one badge's details for the current location and publishes them to the view model's
 * details flow; on failure the flow keeps its previous value.
 */
package app.badges

import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest

class BadgeDetailsLoader(
    private val viewModel: BadgesViewModel,
    private val badgeId: Int,
) {
    suspend fun load() {
        val response = viewModel.badgesRepository.getBadgeDetails(
            UserBadgeDetailsRequest(badgeId.toString(), viewModel.locationManager.getLatLngInfo())
        )
        response.onSuccess {
            viewModel.mutableBadgeDetails.emit(it)
        }
    }
}

package app.home

import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate

/**
 * Sends a user demographics update with its sixth field set to true.
 */
class UserDemographicsUpdater(private val viewModel: HomeViewModel) {
    suspend fun update() {
        // Only the sixth field is set; the others stay null.
        val demographics = UserDemographicsUpdate(
            null,
            null,
            null,
            null,
            null,
            true
        )
        viewModel.userRepository.updateDemographics(demographics)
    }
}

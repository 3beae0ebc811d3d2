package app.home

import app.map.LatLngEventWrapper

/**
 * Passes the given token to the user repository and posts whether the call succeeded.
 */
class TokenValidityCheck(
    private val viewModel: HomeViewModel,
    private val token: String
) {
    suspend fun check() {
        val result = viewModel.userRepository.verifyToken(token)
        if (result.isSuccess) {
            viewModel.briefOrderLiveData.postValue(LatLngEventWrapper(true))
        }
        // Success and failure are checked separately, so exactly one value is posted per call.
        if (result.exceptionOrNull() != null) {
            viewModel.briefOrderLiveData.postValue(LatLngEventWrapper(false))
        }
    }
}

/*
 * Fetches the user's monthly data through the view model's repository and publishes the outcome to
 * the view model's LiveData fields via i, wrapping each value in LatLngEventWrapper.
 */
package app.telvarex

import app.errors.GenericError
import app.error.NoInternetError
import app.map.LatLngEventWrapper
import app.favorites.i
import java.net.UnknownHostException

class LoadTelvaRexAction(
    private val viewModel: TelvaRexViewModel,
) {

    suspend fun load() {
        viewModel.userRepository.getTelvaRex()
            .onSuccess {
                viewModel.telvaRexState.i(LatLngEventWrapper(it))
                viewModel.loading.i(false)
            }.onFailure {
                viewModel.errorState.i(
                    when (it) {
                        is UnknownHostException -> {
                            // Reached for a host lookup failure, which counts as no connection;
                            // every other failure becomes GenericError.
                            LatLngEventWrapper(NoInternetError)
                        }
                        else -> {
                            LatLngEventWrapper(GenericError)
                        }
                    }
                )
                // Loading is cleared in both branches, so the flag ends false on success and on
                // failure.
                viewModel.loading.i(false)
            }
    }
}

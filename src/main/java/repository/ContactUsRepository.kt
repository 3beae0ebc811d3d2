package repository

import app.remote.api.ApiService
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse

/**
 * Support requests of the user (contact us, recommend a store).
 */
class ContactUsRepository(private val apiService: ApiService) {
    suspend fun submitRequest(request: ConsumerSupportRequest): Result<ConsumerSupportResponse> =
        apiService.submitConsumerSupport(request)
}

package app.data.repository

import app.remote.api.ApiService
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

/**
 * Locations for the location picker: searching by text and the marked business locations.
 */
class LocationRepository(private val apiService: ApiService) {
    suspend fun searchLocations(request: LocationRequest): Result<SearchLocationResponse> =
        apiService.searchLocation(request)

    /** The marked locations, or null when they could not be loaded. */
    suspend fun getLocations(): StoreLocationListResult? = apiService.getBusinessLocations().getOrNull()
}

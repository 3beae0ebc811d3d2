// Stand-in for the app's backend: the location picker's place search, over a small in-memory list
// of places with their coordinates.
package app.backend

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.LocationResult
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

/** A place the search knows: its address and where it is. */
data class PlaceData(val address: String, val latitude: Double, val longitude: Double)

/** The places at start: the seed's centre and a few towns around it. */
object PlaceSeed {
    fun places(): List<PlaceData> = listOf(
        PlaceData("Central Station, Old Town", SeedData.CENTER_LATITUDE, SeedData.CENTER_LONGITUDE),
        PlaceData("Harbour Square, Old Town", SeedData.CENTER_LATITUDE + 0.01, SeedData.CENTER_LONGITUDE - 0.01),
        PlaceData("Market Street, Riverside", SeedData.CENTER_LATITUDE + 0.2, SeedData.CENTER_LONGITUDE + 0.3),
        PlaceData("Lake Road, Hillview", SeedData.CENTER_LATITUDE - 0.5, SeedData.CENTER_LONGITUDE + 0.1),
    )
}

/**
 * The places whose address holds every word of the query (ignoring case), those whose address
 * starts with the query first; an empty query finds nothing.
 */
fun searchPlaces(places: List<PlaceData>, request: LocationRequest): SearchLocationResponse {
    val words = request.query.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    if (words.isEmpty()) return SearchLocationResponse()
    val found = places
        .filter { place -> words.all { place.address.contains(it, ignoreCase = true) } }
        .sortedBy { !it.address.startsWith(request.query.trim(), ignoreCase = true) }
    return SearchLocationResponse(found.map { LocationResult(it.address, LatLngInfo(it.latitude, it.longitude)) })
}

/*
 * Requests one item from the API with the location, the device time zone offset and the 24-hour
 * setting, and returns it as a BasicItem result.
 */
package app.itemview

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import app.data.repository.DiscoverRepository

class ItemRequestFetcher(
    private val repository: DiscoverRepository,
    private val itemId: String,
    private val location: LatLngInfo,
) {
    suspend fun fetch(): Result<BasicItem> {
        val item =
            repository.apiService.getItem(
                itemId,
                ItemRequest(location),
                DiscoverRepository.getTimeZoneOffset(),
                repository.get24HourFormat(),
            )
        // mapCatching turns a failed cast into a failure Result instead of throwing.
        return item.mapCatching {
            it as BasicItem
        }
    }
}

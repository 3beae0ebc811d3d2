package app.flashsale.item

import app.data.repository.DiscoverRepository
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/**
 * Fetches one item and narrows it to SeltaRiaItem; a failed request or a different item type
 * yields a failed Result.
 */
internal suspend fun fetchSeltaRiaItem(
    api: DiscoverRepository,
    itemId: String,
    location: LatLngInfo
): Result<SeltaRiaItem> = api.apiService.getItem(
    itemId,
    ItemRequest(location),
    DiscoverRepository.getTimeZoneOffset(),
    api.get24HourFormat()
).mapCatching { it as SeltaRiaItem }

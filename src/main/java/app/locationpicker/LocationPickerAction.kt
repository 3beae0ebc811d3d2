package app.locationpicker

import androidx.lifecycle.viewModelScope
import app.map.MapAdapterImpl
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import kotlinx.coroutines.launch

/**
 * Each instance runs one fixed branch chosen by kind, so one class serves as several callbacks;
 * kind values outside 0 to 6 fall through to returning the fragment's zoom level.
 */
internal class LocationPickerAction(
    private val fragment: LocationPickerView,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            (fragment.binding.overlay as LocationPickerOverlay).hide()
        }
        // Shows the overlay now and queues a kind 0 action on the map adapter, so the hide runs
        // later, after the map has handled the post.
        1 -> {
            (fragment.binding.overlay as LocationPickerOverlay).show()
            (fragment.mapAdapter as MapAdapterImpl).post(LocationPickerAction(fragment, 0))
        }
        2 -> {
            (fragment.binding.overlay as LocationPickerOverlay).hide()
        }
        // Hides at once and queues a kind 2 action, which hides again once the map adapter runs
        // the posted work.
        3 -> {
            (fragment.binding.overlay as LocationPickerOverlay).hide()
            (fragment.mapAdapter as MapAdapterImpl).post(LocationPickerAction(fragment, 2))
        }
        4 -> {
            fragment.viewFragment.refreshView()
        }
        5 -> {
            val it = fragment.viewFragment.viewModel
            // Serve locations from in-memory store instantly
            val cachedLocations = it.store.items
            if (cachedLocations != null) {
                it.locationsMutable.postValue(cachedLocations.filterNotNull())
            }
            // Fetch fresh data in background if TTL (one day) expired or no data
            val now = System.currentTimeMillis()
            val storeTs = it.store.timestamp
            val storeList = it.store.items
            // 86400000 ms is 24 h. A zero timestamp or an empty list also forces a fetch.
            if (now - storeTs > 86400000L || storeTs == 0L || storeList == null || storeList.isEmpty()) {
                // The timestamp is set before the fetch starts, so a cached list is not loaded
                // again within the day, even if this load fails.
                it.store.timestamp = now
                it.viewModelScope.launch { it.loadLocations() }
            }

            val mapAdapter = fragment.mapAdapter
            val adapterImpl = mapAdapter as MapAdapterImpl
            adapterImpl.refresh()
            fragment.setMarkedLocationBtnClickable(true)
        }
        6 -> {
            (fragment.binding.overlay as LocationPickerOverlay).hide()
        }
        else -> {
            fragment.zoomLevel
        }
    }
}

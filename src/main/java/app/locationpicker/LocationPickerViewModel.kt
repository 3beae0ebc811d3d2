package app.locationpicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth2.ListCache
import app.auth2.LocationManager
import app.auth2.UserPrefs as PreferencesManager
import app.auth2.UserPrefs
import app.browse.BrowseBounds
import app.data.repository.LocationRepository
import app.data.repository.UserRepository
import app.login.AppConfig
import app.map.LatLngEventWrapper
import app.math.MathUtils
import app.prefs.PrefsHelper
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

class LocationPickerViewModel(
    val locationRepository: LocationRepository,
    val userRepository: UserRepository,
    val locationManager: LocationManager,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    // Search results state
    val searchResultsMutable = MutableLiveData<SearchLocationResponse?>()
    val searchResults: MutableLiveData<SearchLocationResponse?> = searchResultsMutable

    // Error state
    val searchErrorMutable = MutableLiveData<Throwable?>()
    val searchError: MutableLiveData<Throwable?> = searchErrorMutable

    // Loading state
    var loading = false

    /** The device location found for the picker, handed to its observer once. */
    val locationEvent = MutableLiveData<LatLngEventWrapper<LatLngInfo>>()

    /** The picker map's size in pixels, set by the picker before its camera is placed. */
    var mapWidth = 0
    var mapHeight = 0

    /** Where device location fixes come from. */
    val locationProvider: LocationManager get() = locationManager

    fun isLocationEnabled(): Boolean = locationManager.isLocationEnabled()

    companion object {
        /** Checks if a previously saved location exists in user preferences. */
        fun hasSavedLocation(): Boolean {
            // Both coordinates must be non-zero; a stored point on the equator or the prime
            // meridian reads as no saved location.
            return PreferencesManager.lastLatitude() != 0.0 && PreferencesManager.lastLongitude() != 0.0
        }

        /** Returns the stored zoom level, or a sensible default based on user's distance unit. */
        fun getDefaultZoomLevel(): Double {
            val stored = PreferencesManager.storedZoomLevel()
            // A stored zoom of exactly 0.0 counts as unset and falls back to the default.
            if (stored != 0.0) return stored
            // Imperial users get 8.045, metric users get 10.0.
            return if (AppConfig.config().imperial) 8.045 else 10.0
        }

        /** Persists the last known latitude/longitude coordinates and browse map bounds. */
        fun saveBrowseBounds(latLng: LatLngInfo) {
            PreferencesManager.saveLastLocation(latLng.latitude, latLng.longitude)
            // The saved bounds come from a new BrowseBounds, not from latLng; only the last
            // location uses the argument.
            val bounds = BrowseBounds()
            // Doubles go in as raw long bits so they can be read back exactly with
            // Double.fromBits. Keys are prefixed per user, and the prefix "null" is used when no
            // user key exists.
            PreferencesManager.preferences().edit()
                .putLong("${PreferencesManager.userKeyPrefix() ?: "null"}_browseMapNorthEastLat", bounds.northEast.latitude.toRawBits())
                .apply()
            PreferencesManager.preferences().edit()
                .putLong("${PreferencesManager.userKeyPrefix() ?: "null"}_browseMapNorthEastLng", bounds.northEast.longitude.toRawBits())
                .apply()
            PreferencesManager.preferences().edit()
                .putLong("${PreferencesManager.userKeyPrefix() ?: "null"}_browseMapSouthWestLat", bounds.southWest.latitude.toRawBits())
                .apply()
            PreferencesManager.preferences().edit()
                .putLong("${PreferencesManager.userKeyPrefix() ?: "null"}_browseMapSouthWestLng", bounds.southWest.longitude.toRawBits())
                .apply()
        }
    }

    // ---- Tracking ----

    /** Tracks the Location Picked event and sets the isFromGPS preference flag. */
    fun trackLocationPicked(isFromGPS: Boolean, isFromSearch: Boolean) {
        // GPS takes priority over search; when neither flag is set the type is "Map".
        val locationType = if (isFromGPS) "GPS" else if (isFromSearch) "Search" else "Map"
        val properties = HashMap<EventParam, Any?>()

        properties[EventParam.TYPE] = locationType
        val editor = UserPrefs.usersettings.edit()
        PrefsHelper.putFlag(UserPrefs.currentUserId ?: "null", "isFromGPS", editor, isFromGPS)
        val currentZoom = getDefaultZoomLevel()
        // The tracked distance comes from the stored or default zoom level, not from the map's
        // current zoom.
        properties[EventParam.DISTANCE_KM] = MathUtils.roundDistance(currentZoom)
        eventTrackingManager.track(TrackingEvent.ACTION_LOCATION_PICKED, properties)

        val attributes = mapOf(
            EventParam.CURRENT_DISTANCE_KM_CHOSEN to MathUtils.roundDistance(getDefaultZoomLevel())
        )
        eventTrackingManager.analytics.setUserAttributes(attributes)
    }

    // Locations list state
    val locationsMutable = MutableLiveData<List<Any>?>()
    val locations: MutableLiveData<List<Any>?> = locationsMutable

    val store = ListCache.INSTANCE

    var searchRequestCount = 0

    var pendingRequests = 0

    /** Loads the marked locations and caches them in the store. */
    suspend fun loadLocations(): Unit {
        // A null result leaves both the store and the live list unchanged.
        val newLocations = locationRepository.getLocations()?.locations
        val cached = newLocations
        if (cached != null) {
            store.items = cached
            // The store is filled before observers are notified, so a later read of store.items
            // sees the same list.
            locationsMutable.value = cached
        }
    }

    /** Searches locations for the given request. */
    suspend fun searchLocation(request: LocationRequest): Unit {
        val result = locationRepository.searchLocations(request)
        // Success and failure go to separate live data; neither one is cleared when the other is
        // set.
        result.onSuccess { response ->
            searchResultsMutable.value = response
        }.onFailure { throwable ->
            searchErrorMutable.value = throwable
        }
    }
}

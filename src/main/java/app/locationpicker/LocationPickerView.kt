package app.locationpicker

import android.content.Context
import android.view.View
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import app.map.CameraUpdateWrapper
import app.map.MapAdapter
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.LocationResult
import java.util.Locale

/**
 * Location picker screen: a search for places, the list of places found and the place chosen,
 * which the confirm button hands to [fragment].
 */
class LocationPickerView(context: Context, private val fragment: LocationPickerFragment) : FrameLayout(context) {

    /** The fragment showing this picker. */
    val viewFragment: LocationPickerFragment get() = fragment

    /** The picker's map, set when the map is ready. */
    var mapAdapter: MapAdapter? = null

    var isMapReady = false

    val binding = LocationPickerBinding.inflate(LayoutInflater.from(context), this, true)

    /** Set once the text watchers are attached, so repeated map set-ups do not add them again. */
    var listenersAttached = false

    private var results: List<LocationResult> = emptyList()

    /** The chosen place, null until one is chosen. */
    var selected: LatLngInfo? = null
        private set

    var isFromSearch = false
        private set

    var isFromGps = false
        private set

    /** Centres the picker on [wrapper]'s place and makes it the chosen one; no place changes nothing. */
    fun setupMap(wrapper: CameraUpdateWrapper) {
        val location = wrapper.location ?: return
        selected = location
        binding.selectedLocation.text = String.format(
            Locale.ROOT, "%.5f, %.5f", location.latitude, location.longitude
        )
        binding.search.confirmButton.isEnabled = true
        mapAdapter?.moveCamera(location, zoomLevel.toFloat())
    }

    /** Searches places for [text]; texts shorter than two characters clear the results. */
    fun search(text: String) {
        if (text.trim().length < 2) {
            showResults(emptyList())
        } else {
            fragment.search(text.trim())
        }
    }

    fun showResults(places: List<LocationResult>) {
        results = places
        binding.search.resultsList.adapter = ArrayAdapter(
            context, android.R.layout.simple_list_item_1, places.map { it.address.orEmpty() }
        )
    }

    fun clearSearch() {
        binding.search.searchInput.setText("")
        showResults(emptyList())
    }

    /** Chooses the place at [position] of the results; a place without coordinates is ignored. */
    fun selectResult(position: Int) {
        val place = results.getOrNull(position) ?: return
        val location = place.location ?: return
        isFromSearch = true
        isFromGps = false
        fragment.isManualSelection = true
        setupMap(CameraUpdateWrapper(location, LocationPickerViewModel.getDefaultZoomLevel()))
        place.address?.let { binding.selectedLocation.text = it }
    }

    fun useMyLocation() {
        val location = fragment.deviceLocation() ?: return
        isFromGps = true
        isFromSearch = false
        setupMap(CameraUpdateWrapper(location, LocationPickerViewModel.getDefaultZoomLevel()))
    }

    /** Shows the button that takes the marked (chosen) place; it confirms that place. */
    fun showMarkedLocationButton() {
        binding.markedLocationButton.visibility = View.VISIBLE
        binding.markedLocationButton.setOnClickListener { confirm() }
    }

    fun setTextOnBtnUseMarkedLocation(textRes: Int) {
        binding.markedLocationButton.setText(textRes)
    }

    /** Whether the marked-location button takes clicks; on once the marked locations are served. */
    fun setMarkedLocationBtnClickable(clickable: Boolean) {
        binding.markedLocationButton.isClickable = clickable
    }

    /** The zoom the picker's camera uses: the stored one or the default for the distance unit. */
    val zoomLevel: Double get() = LocationPickerViewModel.getDefaultZoomLevel()

    fun setLocationButtonVisible(visible: Boolean) {
        binding.locationButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun confirm() {
        val location = selected ?: return
        fragment.confirm(location, if (isFromSearch) binding.selectedLocation.text.toString() else "", isFromGps, isFromSearch)
    }
}

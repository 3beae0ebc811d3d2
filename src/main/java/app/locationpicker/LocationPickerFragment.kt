package app.locationpicker

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.auth2.UserPrefs
import app.deeplink.ActionDispatcher
import app.map.MapAdapterImpl
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Location picker of LocationPickerActivity: searches places, lets the user choose one or use the
 * device's location, and saves the chosen place as the browse location.
 */
class LocationPickerFragment : Fragment() {

    val viewModel: LocationPickerViewModel by activityViewModels()

    /** True once the user picked a place by hand (from the search results). */
    var isManualSelection = false

    lateinit var pickerView: LocationPickerView
        private set

    /** Whether the map part takes input: its device-location and marked-place buttons (SheetCallback kind 2 turns it off). */
    var mapEnabled = true
        set(value) {
            field = value
            pickerView.binding.locationButton.isEnabled = value
            pickerView.binding.markedLocationButton.isEnabled = value
        }

    /** Whether the place search takes input (SheetCallback kind 2 turns it off). */
    var searchEnabled = true
        set(value) {
            field = value
            pickerView.binding.search.searchInput.isEnabled = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pickerView = LocationPickerView(requireContext(), this)
        return pickerView
    }

    /** The picker's own view; valid from [onCreateView] on. */
    override fun getView(): LocationPickerView = pickerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.searchResults.observe(viewLifecycleOwner) { response ->
            pickerView.showResults(response?.results.orEmpty())
        }
        viewModel.mapWidth = resources.displayMetrics.widthPixels
        viewModel.mapHeight = resources.displayMetrics.heightPixels
        // The picker's map is ready at once: no map widget draws here. The ready callback places
        // the camera, sets up the controls and the location buttons. The cover over the map shows
        // until then; once ready, the marked locations are served (cached for a day) and the
        // marked-location button takes clicks.
        val mapAdapter = MapAdapterImpl()
        pickerView.mapAdapter = mapAdapter
        LocationPickerAction(pickerView, 1).invoke()
        ActionDispatcher(pickerView, 22).invoke(mapAdapter)
        mapAdapter.post(LocationPickerAction(pickerView, 5))
    }

    /** Shows the view model's last search results again. */
    fun refreshView() {
        pickerView.showResults(viewModel.searchResults.value?.results.orEmpty())
    }

    fun search(query: String) {
        viewModel.viewModelScope.launch {
            viewModel.searchLocation(LocationRequest(query, Locale.getDefault().language))
        }
    }

    /** The device's last known location, or null without a location permission or fix. */
    @SuppressLint("MissingPermission")
    fun deviceLocation(): LatLngInfo? {
        val context = requireContext()
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) } ?: return null
        return LatLngInfo(fix.latitude, fix.longitude)
    }

    /** Saves [location] (named [name]) as the browse location and closes the picker with an OK result. */
    fun confirm(location: LatLngInfo, name: String, isFromGps: Boolean, isFromSearch: Boolean) {
        LocationPickerViewModel.saveBrowseBounds(location)
        UserPrefs.currentLocation = if (isFromGps) "Your location" else "Selected location"
        UserPrefs.preferences.edit().putString("${UserPrefs.cachedKey() ?: "null"}_yourlocation", name).apply()
        viewModel.trackLocationPicked(isFromGps, isFromSearch)
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }
}

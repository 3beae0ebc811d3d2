package app.locationpicker

import app.map.MapAdapter

/**
 * Kind 24: the location picker's follow-up once its map has settled: the map's camera goes to the
 * chosen place at the zoom of the stored radius. Nothing happens while no place is chosen.
 */
class PickerFollowUp(
    private val kind: Int,
    private val pickerView: LocationPickerView,
    private val mapAdapter: MapAdapter,
) : Runnable {
    override fun run() {
        val place = pickerView.selected ?: return
        mapAdapter.moveCamera(place, LocationPickerViewModel.getDefaultZoomLevel().toFloat())
    }
}

package app.locationpicker

import app.camera.CameraUpdateConsumer
import app.map.CameraUpdateWrapper
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Kind 4: a device location fix for the location picker; the fix is posted to the picker's
 * [viewModel] as its location event and the picker's camera moves to it.
 */
class DeviceLocationCallback(
    private val kind: Int,
    private val viewModel: LocationPickerViewModel,
    private val consumer: CameraUpdateConsumer,
) : (LatLngInfo) -> Unit {
    override fun invoke(fix: LatLngInfo) {
        CameraUpdateConsumer(viewModel, 4).accept(fix)
        consumer.accept(CameraUpdateWrapper(fix))
    }
}

package locationsettings

import androidx.lifecycle.ViewModel
import app.auth2.LocationHolder
import app.tracking.EventTrackingManager

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class LocationSettingsViewModel(
    val locationHolder: LocationHolder,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()

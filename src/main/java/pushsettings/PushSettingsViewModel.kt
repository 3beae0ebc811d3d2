package pushsettings

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.auth2.LocationManager
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class PushSettingsViewModel(
    val locationManager: LocationManager,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val notificationManager: NotificationManagerCompat
) : ViewModel()

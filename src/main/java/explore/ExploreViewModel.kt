package explore

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.LocationManager
import app.data.repository.DiscoverRepository
import app.data.repository.EventRepository
import app.tracking.EventTrackingManager
import app.util.FeatureExperimentChecker
import app.util.ImpressionHelper

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class ExploreViewModel(
    val discoverRepository: DiscoverRepository,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val locationManager: LocationManager,
    val eventRepository: EventRepository,
    val impressionHelper: ImpressionHelper,
    val experimentChecker: FeatureExperimentChecker
) : ViewModel()

package home

import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import app.auth2.LocationManager
import app.auth2.RewardKeyDefaults
import app.data.repository.AppRepository
import app.data.repository.AppStartRepository
import app.data.repository.AuthRepository
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import app.util.FeatureExperimentChecker

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class StartupViewModel(
    val locationManager: LocationManager,
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
    val appRepository: AppRepository,
    val appStartRepository: AppStartRepository,
    val workManager: WorkManager,
    val eventTrackingManager: EventTrackingManager,
    val rewardKeyDefaults: RewardKeyDefaults,
    val experimentChecker: FeatureExperimentChecker
) : ViewModel()

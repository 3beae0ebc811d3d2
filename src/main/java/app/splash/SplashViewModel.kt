/*
 * Holds splash-screen state and services: the repositories and saved state read by the splash
 * helpers, a loading flag, and tracking calls. App-start tracking is sent at most once per view
 * model instance, and the charity check combines user data with an experiment variant.
 */
package app.splash

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.repository.AppStartRepository
import app.data.repository.AuthRepository
import app.data.repository.UserRepository
import app.deeplink.DeepLink
import app.tracking.EventTrackingManager
import app.util.ExperimentKey
import app.util.FeatureExperimentChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class SplashViewModel(
    private val externalScope: CoroutineScope,
    val appStartRepository: AppStartRepository,
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    private val experimentManager: FeatureExperimentChecker,
) : ViewModel() {
    /**
     * Set after the first trackAppStart call; later calls with any value are ignored.
     */
    var eventSent = false

    /** True while the start screen waits for the app start to finish. */
    val loading = MutableStateFlow(false)

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun trackDeepLink(deeplink: DeepLink) {
        eventTrackingManager.track(deeplink.trackingEvent, deeplink.params)
    }

    /**
     * The tracker is created only when app start is first tracked.
     */
    private val trackerLazy = lazy { FirstLaunchTracker() }

    fun trackAppStart(shouldTrack: Boolean) {
        if (!eventSent) {
            trackerLazy.value.track(shouldTrack)
            eventSent = true
        }
    }

    fun checkCharityUser(): Boolean {
        val user = userRepository.currentUser()
        // A charity user still gets false unless the APP_CHARITY_ENABLED experiment returns a
        // non-null variant.
        return user.isCharityUser && experimentManager.getVariant(ExperimentKey.APP_CHARITY_ENABLED) != null
    }
}

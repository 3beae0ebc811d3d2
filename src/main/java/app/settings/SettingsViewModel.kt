/*
 * Settings-screen ViewModel that exposes its repositories, tracking manager and widget updater as
 * public properties for helpers such as RefreshStateLambda.
 */
package app.settings

import androidx.lifecycle.ViewModel
import app.data.repository.AuthRepository
import app.data.repository.DiscoverRepository
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import app.util.ApplicationConfig
import app.evdebex.WidgetUpdater

class SettingsViewModel(
    val userRepository: UserRepository,
    val authRepository: AuthRepository,
    val eventTrackingManager: EventTrackingManager,
    val favouriteWidgetRepository: WidgetUpdater,
    applicationConfig: ApplicationConfig,
    val itemRepository: DiscoverRepository
) : ViewModel() {
    /**
     * Read once at construction, so later changes in applicationConfig are not seen.
     */
    private val appVersion: String = applicationConfig.appVersion

    /** Version name of the installed app, shown at the bottom of the settings menu. */
    fun getAppVersion(): String = appVersion
}

package notificationprefs

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import app.remote.api.ApiService
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.util.FeatureExperimentChecker
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.response.DailyReminder
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import kotlinx.coroutines.launch

/**
 * State of the notification settings screen. The screen edits [pushSettings] and
 * [newsletterEnabled]; nothing reaches the server until [updateSettings].
 */
class NotificationSettingsViewModel(
    val savedState: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTracking: EventTrackingManager,
    val featureChecker: FeatureExperimentChecker,
    private val apiService: ApiService,
) : ViewModel() {

    /** Emits the push settings the server accepted or returned. */
    val settingsLiveData = MutableLiveData<PushNotificationSettingsRequestResponse>()

    /** Emits when the newsletter choice could not be saved and the toggle must show it again. */
    val toggleLiveData = MutableLiveData<Boolean>()

    /** Emits when saving the newsletter choice or the push settings failed. */
    val emailLiveData = MutableLiveData<Throwable>()

    var newsletterEnabled = false
    var emailChanged = false
    var pendingOptIn = false

    /** The e-mail toggle's value and whether it changed, as the toggle's callback names them. */
    var emailNotificationsEnabled by this::newsletterEnabled
    var hasUnsavedChanges by this::emailChanged

    /** Whether the screen is left once a save is confirmed. */
    var closeOnSave = false

    /** The user repository, as the e-mail toggle's callback names it. */
    val userManager: UserRepository get() = userRepository

    /** The settings being edited; compared with [currentPushSettings] to find unsaved changes. */
    var pushSettings: PushNotificationSettingsRequestResponse? = null

    /** Tracking type and new value of every toggle changed since the last save. */
    val reminderSelections = mutableListOf<Pair<String, Boolean>>()

    /** Tracking names of the daily reminder days checked now. */
    val selectedDays = mutableListOf<String>()

    /** Last settings known to be stored on the server. */
    private var savedPushSettings: PushNotificationSettingsRequestResponse? =
        PushNotificationSettingsRequestResponse()

    /** A fresh copy of the stored settings, so edits to [pushSettings] never change it. */
    fun currentPushSettings(): PushNotificationSettingsRequestResponse? = savedPushSettings?.deepCopy()

    /** Values of the deep link that opened the screen, if any, as strings. */
    fun deepLinkParameters(): Map<String, String>? =
        savedState.get<HashMap<String, Any?>>("deeplinkParametersMap")?.mapValues { it.value.toString() }

    fun isPushPermissionGranted(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Sets one push category (or the daily reminder) on [pushSettings] and notes it for tracking. */
    fun updateParam(param: EventParam, enabled: Boolean) {
        val settings = pushSettings ?: PushNotificationSettingsRequestResponse().also { pushSettings = it }
        when (param) {
            EventParam.ANNOUNCEMENTS -> settings.announcements = enabled
            EventParam.TRANSACTIONAL -> settings.transactional = enabled
            EventParam.SUPPLY_ALERTS -> settings.supplyAlerts = enabled
            EventParam.DAILY_REMINDER -> {
                // The days follow the day views, whose tracking names are the lower-case day names.
                val days = settings.dailyReminder ?: DailyReminder().also { settings.dailyReminder = it }
                val checked = selectedDays.map { it.lowercase() }
                days.monday = "monday" in checked
                days.tuesday = "tuesday" in checked
                days.wednesday = "wednesday" in checked
                days.thursday = "thursday" in checked
                days.friday = "friday" in checked
                days.saturday = "saturday" in checked
                days.sunday = "sunday" in checked
            }
            else -> {}
        }
        reminderSelections.removeAll { it.first == param.toString() }
        reminderSelections.add(param.toString() to enabled)
    }

    /** Loads the stored settings and shows them as the current ones, then runs [then]. */
    fun fetchSettings(then: () -> Unit = {}) {
        viewModelScope.launch {
            apiService.getPushNotificationSettings().onSuccess { settings ->
                savedPushSettings = settings.deepCopy()
                pushSettings = settings
                settingsLiveData.setValue(settings)
                then()
            }
        }
    }

    /** Saves the push settings and, when it changed, the newsletter choice. */
    fun updateSettings() {
        val settings = pushSettings
        val newsletter = newsletterEnabled
        viewModelScope.launch {
            if (newsletter != userRepository.currentUser().wantsNewsletter()) {
                userRepository.updateUser(UserData(newsletterOptIn = newsletter))
                    .onFailure {
                        newsletterEnabled = !newsletter
                        toggleLiveData.setValue(newsletterEnabled)
                        emailLiveData.setValue(it)
                    }
            }
            if (settings != null) {
                apiService.updatePushNotificationSettings(settings).onSuccess { saved ->
                    savedPushSettings = saved.deepCopy()
                    settingsLiveData.setValue(saved)
                }.onFailure {
                    emailLiveData.setValue(it)
                }
            } else {
                settingsLiveData.setValue(PushNotificationSettingsRequestResponse())
            }
        }
    }

    private fun PushNotificationSettingsRequestResponse.deepCopy() =
        copy(dailyReminder = dailyReminder?.copy())
}

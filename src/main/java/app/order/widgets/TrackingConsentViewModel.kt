/*
 * Backs the tracking consent screen: it records the user's opt-in, applies the resulting consent
 * to the analytics stack and syncs it to the user's account. trackingOptIn mirrors the stored
 * opt-in; init loads it and each write updates it. updateAnalytics is the main path: it clears the
 * pending flag, writes the opt-in and the flag, applies consent, reports the answer and then calls
 * the caller's callback. applyConsent either enables tracking and starts analytics, or denies all
 * four Firebase consent types and turns collection off.
 */
package app.order.widgets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.RewardKeyDefaults
import app.auth2.WriteEnabledAction
import app.auth2.WriteFlagAction
import kotlinx.coroutines.runBlocking
import app.data.repository.UserRepository
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus as a_2
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType as b_2

class TrackingConsentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val trackingSettingsManager: RewardKeyDefaults,
    val trackingScreenUUID: String,
    val deviceCountry: String
) : ViewModel() {

    val trackingOptIn = MutableLiveData<Boolean>()

    init {
        trackingOptIn.value = trackingSettingsManager.isOptedIn
    }

    /**
     * Reads the flag from saved state; a missing value counts as false.
     */
    fun isFromAppStart(): Boolean {
        return savedStateHandle.get<Boolean>("IS_FROM_APP_START") ?: false
    }

    fun setTrackingOptIn(optIn: Boolean) {
        // runBlocking holds the calling thread until the write finishes, so the LiveData update
        // below follows the stored value.
        runBlocking { WriteEnabledAction(trackingSettingsManager, optIn)() }
        trackingOptIn.value = optIn
    }

    fun enableTracking() {
        runBlocking { WriteFlagAction(trackingSettingsManager, true)() }
    }

    fun trackEvent(key: TrackingEvent, eventName: EventParam, value: Any) {
        eventTrackingManager.track(TrackingEvent.ACTION_TRACKING_OPTIN, EventParam.OPT_IN, value)
    }

    fun applyConsent() {
        // The change listener is told only when the consent source flips the current tracking
        // state.
        val currentTracking = eventTrackingManager.isTracking
        val newTracking = eventTrackingManager.consentSource.isConsentGiven()
        eventTrackingManager.isTracking = newTracking
        if (currentTracking != newTracking) {
            eventTrackingManager.trackingListener.onTrackingChanged(newTracking)
        }
        if (eventTrackingManager.isTracking) {
            eventTrackingManager.consentController.enable()
            eventTrackingManager.analyticsInitializer.start()
        } else {
            eventTrackingManager.consentController.disable()
            val analytics = FirebaseAnalytics.getInstance(eventTrackingManager.analyticsInitializer.context)
            val zeroConsent = mapOf(
                b_2.AD_STORAGE to a_2.DENIED,
                b_2.ANALYTICS_STORAGE to a_2.DENIED,
                b_2.AD_USER_DATA to a_2.DENIED,
                b_2.AD_PERSONALIZATION to a_2.DENIED
            )
            analytics.setConsent(zeroConsent)
            // Turns analytics collection off
            analytics.setAnalyticsCollectionEnabled(false)
            // Marks the initializer as not started once analytics has been turned off.
            eventTrackingManager.analyticsInitializer.initialized = false
        }
        // A missing flag counts as logged out, so identify is skipped.
        if (savedStateHandle.get<Boolean>("IS_LOGGED_IN") == true) {
            eventTrackingManager.identify(userRepository.userId, userRepository.userEmail)
        }
        // Runs in viewModelScope, so the sync is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            userRepository.syncConsent(trackingSettingsManager.isOptedIn)
        }
    }

    fun launchSync() {
        viewModelScope.launch {
            this@TrackingConsentViewModel.applyConsent()
        }
    }

    /** Whether the screen was opened at app start, as a property for the consent screen. */
    @get:JvmName("fromAppStart")
    val isFromAppStart: Boolean
        get() = isFromAppStart()

    /** Where the app settings (such as the privacy policy address) come from. */
    val appSettingsRepository: UserRepository
        get() = userRepository

    /** True while the user has not yet answered the consent question on this screen. */
    private var consentPending = true

    fun isConsentPending(): Boolean = consentPending

    fun setConsentPending(pending: Boolean) {
        consentPending = pending
    }

    /** Opts in to all tracking. */
    fun acceptAll() = setTrackingOptIn(true)

    /** Marks the stored choice as made, so the screen is not asked for again. */
    fun saveConsent() = enableTracking()

    /**
     * Stores the user's answer, applies it to tracking, reports it and then runs [onDone].
     */
    fun updateAnalytics(optIn: Boolean, onDone: () -> Unit) {
        consentPending = false
        // Storing happens before applyConsent, which reads isOptedIn for the account sync.
        setTrackingOptIn(optIn)
        saveConsent()
        applyConsent()
        trackEvent(TrackingEvent.ACTION_TRACKING_OPTIN, EventParam.OPT_IN, if (optIn) "Accept" else "Decline")
        onDone()
    }
}

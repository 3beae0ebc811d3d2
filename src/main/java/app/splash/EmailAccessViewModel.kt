package app.splash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.AuthRepository
import app.data.repository.DiscoverRepository
import app.data.repository.UserRepository
import app.login.FacebookLoginSetup
import app.login.GoogleLoginSetup
import app.map.LatLngEventWrapper
import app.tracking.EventParam
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.util.ApplicationConfig
import app.evdebex.WidgetUpdater
import auth.AuthResult
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.facebook.FacebookSdk
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import loginstate.StatusMessage
import navigation.Navigate
import navigation.NavigationResult
import retrofit2.HttpException

/**
 * View model of the login screens: the landing page (Google, Facebook, e-mail), the e-mail screen
 * and the e-mail code screen. A successful login stores the tokens (through [authRepository]) and
 * moves on to the main screen, or to onboarding after a sign-up.
 */
class EmailAccessViewModel(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val widgetUpdater: WidgetUpdater,
    private val applicationConfig: ApplicationConfig,
    private val discoverRepository: DiscoverRepository,
) : ViewModel() {

    private val context get() = applicationConfig.context

    /** The stored login data of this device; the landing page clears it. */
    val loginRepository: AuthRepository get() = authRepository

    /** Screens the landing page opens next (it finishes itself after each). */
    private val nextScreens = MutableSharedFlow<Intent>(extraBufferCapacity = 1)
    val nextScreenEvents: SharedFlow<Intent> get() = nextScreens

    /** Outcome of the last landing page login. */
    val loginStatus = MutableLiveData<LatLngEventWrapper<StatusMessage>>()

    /** Asks the landing page to request the notification permission. */
    private val notificationPermission = MutableLiveData<Unit>()
    val grantNotificationPermission: LiveData<Unit> get() = notificationPermission

    /** Where the e-mail screens go next. */
    val events = MutableLiveData<NavigationResult>()

    /** Failures of the e-mail screens, handed out once. */
    val uiState = MutableLiveData<LatLngEventWrapper<AuthResult>>()

    /** The e-mail address being logged in with. */
    var email: String? = null

    /** Id of the pending e-mail login, from authByEmail. */
    var pollingId: String? = null

    /** True when the e-mail login started as a sign-up. */
    var isSignUp = false

    private var pollingJob: Job? = null
    private var logoTapStart = 0L
    private var logoTaps = 0

    val googleSetup: GoogleLoginSetup? by lazy {
        GoogleLoginSetup(
            context,
            context.getString(R.string.google_server_client_id),
            object : GoogleLoginSetup.Listener {
                override fun onTokenReceived(idToken: String?) {
                    if (idToken == null) onLoginFailed() else loginWithThirdParty(GOOGLE, idToken)
                }

                override fun onLoginFailed() {
                    showError(R.string.login_failed)
                }
            },
        )
    }

    /** Null when the Facebook SDK is not set up on this device. */
    val facebookSetup: FacebookLoginSetup? by lazy {
        if (!FacebookSdk.isInitialized()) {
            null
        } else {
            FacebookLoginSetup(
                object : FacebookLoginSetup.Callback {
                    override fun onTokenReceived(accessToken: String) = loginWithThirdParty(FACEBOOK, accessToken)

                    override fun onCancel() {
                        loginStatus.value = LatLngEventWrapper(StatusMessage(4, null))
                    }

                    override fun onError(message: String?) = showError(R.string.login_failed)
                },
            )
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= 33) notificationPermission.value = Unit
    }

    fun trackEvent(event: TrackingEvent, params: Map<EventParam, String>?) {
        eventTrackingManager.track(event, params ?: emptyMap<EventParam, String>())
    }

    fun showError(messageRes: Int?) {
        loginStatus.value = LatLngEventWrapper(StatusMessage(3, messageRes))
    }

    fun requestNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }
    }

    fun loginWithFacebook(activity: Activity) {
        val setup = facebookSetup
        if (setup == null) showError(R.string.login_failed) else setup.logIn(activity)
    }

    fun openEmailLogin(activity: Activity) {
        activity.startActivity(Intent(activity, EmailAccessActivity::class.java))
    }

    /**
     * Counts taps on the landing logo; returns true on the seventh tap within three seconds of the
     * first, which opens the server picker.
     */
    fun onLogoClicked(): Boolean {
        val now = System.currentTimeMillis()
        if (logoTapStart != 0L && now - logoTapStart <= 3000L) {
            logoTaps++
        } else {
            logoTapStart = now
            logoTaps = 1
        }
        return logoTaps == 7
    }

    /**
     * Logs in with a Google or Facebook token; an unknown account (HTTP 404) goes on to the terms
     * screen, any other failure shows the login error.
     */
    fun loginWithThirdParty(provider: String, token: String) {
        viewModelScope.launch {
            authRepository.loginByThirdParty(provider, token)
                .onSuccess {
                    onLoggedIn()
                    nextScreens.emit(mainIntent())
                }
                .onFailure { error ->
                    if (error is HttpException && error.code() == 404) {
                        nextScreens.emit(
                            Intent(context, TermsAccessActivity::class.java)
                                .putExtra(TermsAccessActivity.EXTRA_PROVIDER, provider)
                                .putExtra(TermsAccessActivity.EXTRA_TOKEN, token),
                        )
                    } else {
                        showError(R.string.login_failed)
                    }
                }
        }
    }

    /** Signs up with a Google or Facebook token after the terms were accepted. */
    fun signUpWithThirdParty(provider: String, token: String) {
        viewModelScope.launch {
            authRepository.signUpByThirdParty(provider, token)
                .onSuccess {
                    onLoggedIn()
                    events.value = Navigate(OnboardingActivity::class.java, clearTask = true)
                }
                .onFailure { uiState.value = LatLngEventWrapper(AuthResult(AuthResult.FAILED, R.string.login_failed)) }
        }
    }

    /** E-mail screen: asks for a login code for [email] (signing up when it has no account). */
    fun onContinueClicked(email: String) {
        this.email = email
        viewModelScope.launch {
            authRepository.authByEmail(email)
                .onSuccess { response ->
                    if (response.state == STATE_TERMS) {
                        isSignUp = true
                        authRepository.signUpByEmail(email)
                            .onSuccess { signUp -> openCodeScreen(email, signUp.pollingId) }
                            .onFailure { onEmailFailure(it) }
                    } else {
                        isSignUp = false
                        openCodeScreen(email, response.pollingId)
                    }
                }
                .onFailure { onEmailFailure(it) }
        }
    }

    private fun openCodeScreen(email: String, pollingId: String?) {
        this.pollingId = pollingId
        events.value = Navigate(
            EmailCodeAccessActivity::class.java,
            bundleOf(EXTRA_EMAIL to email, EXTRA_POLLING_ID to pollingId, EXTRA_SIGN_UP to isSignUp),
        )
    }

    private fun onEmailFailure(error: Throwable) {
        val code = if (AuthRepository.isTooManyRequests(error)) AuthResult.TOO_MANY_ATTEMPTS else AuthResult.FAILED
        uiState.value = LatLngEventWrapper(AuthResult(code, R.string.login_failed))
    }

    /** Code screen: takes over the login started on the e-mail screen and polls for it. */
    fun startCodeLogin(email: String?, pollingId: String?, signUp: Boolean) {
        this.email = email
        this.pollingId = pollingId
        this.isSignUp = signUp
        if (email == null || pollingId == null || pollingJob != null) return
        // The login can also be confirmed from the link in the e-mail; polling picks that up.
        pollingJob = viewModelScope.launch {
            repeat(POLL_COUNT) {
                delay(POLL_INTERVAL_MS)
                if (authRepository.authByPollingId(email, pollingId).isSuccess) {
                    onEmailLoggedIn()
                    return@launch
                }
            }
        }
    }

    /** Code screen: logs in with the code from the e-mail. */
    fun submitCode(code: String) {
        val email = email ?: return
        val pollingId = pollingId ?: return
        viewModelScope.launch {
            authRepository.authByPin(email, pollingId, code.trim())
                .onSuccess { onEmailLoggedIn() }
                // The code screen counts wrong codes itself and offers a way back after too many.
                .onFailure { uiState.value = LatLngEventWrapper(AuthResult(AuthResult.WRONG_CODE)) }
        }
    }

    private suspend fun onEmailLoggedIn() {
        // Stop polling, unless this runs inside the polling itself (it ends on its own then).
        pollingJob?.takeIf { it != currentCoroutineContext()[Job] }?.cancel()
        onLoggedIn()
        val next = if (isSignUp) OnboardingActivity::class.java else MainActivity::class.java
        events.value = Navigate(next, clearTask = true)
    }

    /** After any login: the new user's data, fresh discover results and widgets. */
    private suspend fun onLoggedIn() {
        userRepository.fetchUser()
        discoverRepository.lastSearchTime = 0L
        discoverRepository.lastFetchTime = 0L
        widgetUpdater.updateAllWidgets()
    }

    private fun mainIntent(): Intent =
        Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    companion object {
        const val GOOGLE = "GOOGLE"
        const val FACEBOOK = "FACEBOOK"
        const val STATE_TERMS = "TERMS"
        const val EXTRA_EMAIL = "EMAIL"
        const val EXTRA_POLLING_ID = "POLLING_ID"
        const val EXTRA_SIGN_UP = "SIGN_UP"
        private const val POLL_COUNT = 60
        private const val POLL_INTERVAL_MS = 5000L
    }
}

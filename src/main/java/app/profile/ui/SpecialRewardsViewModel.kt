package app.profile.ui

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.serialization.AvatarStyle
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import app.util.ApplicationConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.network.api.OrderRepository
import com.app.tgtg.model.remote.order.OrderState
import app.data.repository.SettingsStore
import app.data.repository.UserRepository
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import app.data.repository.StoredAvatarStyle
import app.event.ActivityEvent
import androidx.compose.ui.graphics.toArgb
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class SpecialRewardsViewModel 
@Inject 
constructor(
    private val userRepository: UserRepository,
    private val profileRepository: SettingsStore,
    private val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager,
    applicationConfig: ApplicationConfig
) : ViewModel() {

    // Every state starts as null or false, meaning nothing has been loaded yet.
    private val pendingOrdersState = MutableStateFlow<OrderState?>(null)
    val pendingOrdersFlow: StateFlow<OrderState?>
        = pendingOrdersState

    val avatarStyleState = MutableStateFlow<AvatarStyle?>(null)
    val avatarStyleFlow: StateFlow<AvatarStyle?>
        = avatarStyleState

    private val userNameState = MutableStateFlow<String?>(null)
    val userNameFlow: StateFlow<String?>
        = userNameState

    private val profileResponseState = MutableStateFlow<ProfilePageResponse?>(null)
    val profileResponseFlow: StateFlow<ProfilePageResponse?>
        = profileResponseState

    private val isLoadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = isLoadingState.asStateFlow()

    private val isLoadedState = MutableStateFlow(false)
    val isLoaded: StateFlow<Boolean> = isLoadedState.asStateFlow()

    private var profileJob: Job? = null

    /** The profile page, the loading flag and the pending orders under the names the screen reads. */
    val profilePage: StateFlow<ProfilePageResponse?> get() = profileResponseFlow
    val loading: StateFlow<Boolean> get() = isLoading
    val rewardsState: StateFlow<OrderState?> get() = pendingOrdersFlow

    /** The system bar insets the screen pads its content by; null until the screen knows them. */
    val insets = MutableStateFlow<insets.ScreenInsets?>(null)

    fun loadAvatarStyle() {
        viewModelScope.launch {
            val storedStyle = userRepository.getAvatarStyle()
            var avatarStyle: AvatarStyle? = null
            // A missing stored style emits null, clearing any style that was shown before.
            if (storedStyle != null) {
                avatarStyle = AvatarStyle(
                    storedStyle.avatarIndex,
                    Color(storedStyle.primaryColor),
                    Color(storedStyle.secondaryColor)
                )
            }
            avatarStyleState.emit(avatarStyle)
        }
    }

    fun loadUserName() {
        viewModelScope.launch {
            userNameState.emit(userRepository.getCurrentUser().name)
        }
    }

    fun loadProfile() {
        profileJob?.cancel()
        profileJob = viewModelScope.launch {
            // Loading stays true until the first pending-orders emission or a failure.
            isLoadingState.emit(true)
            profileRepository.fetchProfilePage()
                .onSuccess { response ->
                    orderRepository.observePendingOrders().collectLatest { orders ->
                        profileResponseState.emit(response.copy(pendingOrders = orders.ifEmpty { null }))
                        isLoadingState.emit(false)
                        isLoadedState.emit(true)
                    }
                }
                .onFailure {
                    // On failure the previous profile response is kept; only the loading flags
                    // change.
                    isLoadingState.emit(false)
                    isLoadedState.emit(true)
                }
        }
    }

    /** The signed-in user: session, profile and loyalty stamps. */
    val userState = ProfileUserState(userRepository)

    /** The profile the header shows: the current user, read again each time the name is loaded. */
    val profileState: StateFlow<UserData?> = userNameState
        .map { name -> if (name == null) null else userRepository.getCurrentUser() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val tracker: EventTrackingManager
        get() = eventTrackingManager

    /** Events of the main screen the profile is shown in (results of the screens it opened). */
    val eventFlow = MutableSharedFlow<ActivityEvent>()

    init {
        viewModelScope.launch { eventFlow.collect(::onActivityEvent) }
    }

    /**
     * Back from the account screens (request 710) the name and avatar may have changed; back from
     * the order list (1000) the pending orders may have.
     */
    private fun onActivityEvent(event: ActivityEvent) {
        when (event) {
            is ActivityEvent.Result -> when (event.requestCode) {
                710 -> {
                    loadUserName()
                    loadAvatarStyle()
                }
                1000 -> loadProfile()
            }
        }
    }

    /** Keeps [style] as the user's avatar and shows it. */
    fun saveAvatarStyle(style: AvatarStyle) {
        userRepository.setAvatarStyle(StoredAvatarStyle(style.avatarIndex, style.primaryColor.toArgb(), style.secondaryColor.toArgb()))
        avatarStyleState.value = style
    }

    /** Where the profile's settings, such as a removed special rewards entry, are stored. */
    val settingsStore: SettingsStore
        get() = profileRepository

    fun trackEvent(event: TrackingEvent) {
        eventTrackingManager.track(event)
    }
}

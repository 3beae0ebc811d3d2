package profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.UserPrefs
import app.data.repository.UserRepository
import app.profilemenu.OpenCareers
import app.profilemenu.OpenContactUs
import app.profilemenu.OpenScreen
import app.profilemenu.ProfileEntry
import app.profilemenu.ProfileMenuAction
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.MePageMenuItem
import com.app.tgtg.model.remote.user.response.MePageResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.SpecialRewardsRepository

/**
 * The profile tab's me page: loads it from the server for the signed-in user and turns its menu
 * rows into the entries the tab lists, each with the event a tap sends.
 */
class ProfileViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    /** The user's special rewards, from the same server as the user's data. */
    val rewardsRepository = SpecialRewardsRepository(userRepository.apiService)

    /** The state the profile was opened with; ProviderFactory builds this view model without one, so it starts empty. */
    val savedStateHandle = SavedStateHandle()

    private val page = MutableStateFlow<MePageResponse?>(null)

    /** The last me page loaded; null until the first answer. */
    val mePage: StateFlow<MePageResponse?> = page

    private val failure = MutableStateFlow(false)

    /** True when the last load failed; the page loaded before (if any) stays. */
    val loadFailed: StateFlow<Boolean> = failure

    /** Loads the me page again. */
    fun load() {
        viewModelScope.launch {
            userRepository.getMePage()
                .onSuccess {
                    page.value = it
                    failure.value = false
                    // The impact screens show the cached figures at once, so they follow the me page.
                    UserPrefs.saveUserImpact(UserPrefs.getUserImpact().apply {
                        co2eSaved = it.co2eSaved ?: co2eSaved
                        telvaRex = it.moneySaved ?: telvaRex
                    })
                }
                .onFailure { failure.value = true }
        }
    }

    fun trackScreen() {
        eventTrackingManager.trackEvent(TrackingEvent.SCREEN_MENU)
    }

    /** The menu rows of [mePage] this app knows how to open, in the server's order. */
    fun entries(mePage: MePageResponse): List<ProfileEntry> = mePage.menuItems.mapNotNull(::entryOf)

    private fun entryOf(item: MePageMenuItem): ProfileEntry? = when (item.type) {
        "ORDERS" -> ProfileEntry(R.string.me_page_orders, ProfileMenuAction.ORDERS)
        "ACCOUNT" -> ProfileEntry(R.string.manage_account_title, ProfileMenuAction.SHOW_ACCOUNT)
        "LEGAL" -> ProfileEntry(R.string.legal_title, ProfileMenuAction.LEGAL)
        "CONTACT_US" -> ProfileEntry(R.string.contact_us_title, OpenContactUs(null))
        "CAREERS" -> item.url?.let { ProfileEntry(R.string.me_page_careers, OpenCareers(it)) }
        "BADGES" -> ProfileEntry(R.string.badges_title, OpenScreen(com.app.tgtg.activities.badges.BadgesActivity::class.java))
        "SPECIAL_REWARDS" -> ProfileEntry(R.string.special_rewards_title, OpenScreen(com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity::class.java))
        "INVITE_FRIENDS" -> ProfileEntry(R.string.manage_account_invite, OpenScreen(com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity::class.java))
        else -> null
    }
}

package invite

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import app.discover.DiscoverLoadState
import app.discover.DiscoverLoadStateError
import app.map.LatLngEventWrapper
import app.tracking.EventTrackingManager
import app.tracking.TrackingEvent
import com.app.tgtg.R
import kotlinx.coroutines.launch

/**
 * State of the invite friends screen: the user's referral coupons come with the user, so loading
 * refreshes the user.
 */
class InviteViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val tracker: EventTrackingManager,
) : ViewModel() {

    /** Emits once the user (and with it the referral) has been loaded again. */
    val resultLiveData = MutableLiveData<Boolean>()

    /** One-time messages (string resources) the screen shows in a banner. */
    val events = MutableLiveData<LatLngEventWrapper<Int>>()

    /** True while the user is being loaded again (InviteFriendsResultHandler mode 0). */
    val loading = MutableLiveData<Boolean>()

    /** Why loading failed, once it did (InviteFriendsResultHandler mode 1); its action loads again. */
    val error = MutableLiveData<DiscoverLoadState>()

    fun load() {
        loading.value = true
        viewModelScope.launch {
            userRepository.fetchUser().onFailure {
                events.setValue(LatLngEventWrapper(R.string.error_generic_Text))
                error.setValue(DiscoverLoadStateError { load() })
            }
            loading.setValue(false)
            resultLiveData.setValue(true)
        }
    }

    /** The user repository, as the share callback names it. */
    val userManager: UserRepository get() = userRepository

    fun trackEvent(event: TrackingEvent) = tracker.trackEvent(event)

    /** What a shared invite gives the friend, as the invite message names it: the coupons left. */
    fun getReferralReward(context: Context): String = inviteLabel(context)

    /** How many coupons the user can still share, as the share captions name them. */
    fun inviteLabel(context: Context): String {
        val unused = userRepository.getCurrentUser().mobileUserReferral?.userReferralUnusedCoupons ?: 0
        return context.resources.getQuantityString(R.plurals.invite_voucher_count, unused, unused)
    }
}

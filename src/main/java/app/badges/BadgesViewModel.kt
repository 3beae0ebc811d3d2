/*
 * Holds the badges screen's state as flows: the user's badges, the selected badge's details and a
 * loading flag. The loader classes write these flows and the Compose screen collects them. The
 * view model also exposes its repositories and managers so those helpers can reach them, and it
 * formats the badge achievement date for display.
 */
package app.badges

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth2.LocationManager
import repository.BadgeRepository as BadgesRepository
import app.data.repository.ItemRepository
import app.data.repository.UserRepository
import app.evdebex.WidgetUpdater
import app.tracking.EventTrackingManager
import app.util.DateFormatter
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BadgesViewModel(
    val savedStateHandle: SavedStateHandle,
    val badgesRepository: BadgesRepository,
    val locationManager: LocationManager,
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val favouriteWidgetRepository: WidgetUpdater,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    /**
     * Reset to false by the fragment callback of kind 0 when the user goes back.
     */
    var bannerDismissed: Boolean = false
    /** Set once a badge's animation has played, so it shows its still image from then on. */
    var animationShown: Boolean = false
    val mutableUserBadges = MutableStateFlow<UserBadgesResponse?>(null)
    /**
     * This is the same flow object as mutableUserBadges, not a read-only view, so readers and
     * writers share one value.
     */
    val userBadges = mutableUserBadges
    val mutableBadgeDetails = MutableStateFlow<UserBadgeDetailsResponse?>(null)
    val badgeDetails = mutableBadgeDetails
    val isLoading = MutableStateFlow(false)
    val isLoadingState = isLoading.asStateFlow()

    /** Whether the badges are loading, as the screen reads it. */
    val loading: kotlinx.coroutines.flow.StateFlow<Boolean> get() = isLoadingState

    fun formatAchievedAt(context: Context): String {
        // Results: "*" when the user has no achievement date, "-" when the parsed time is 0, and
        // otherwise a date with abbreviated month and year in the device locale.
        val achievedAt = userRepository.getUser().userBadgeDetails?.achievedAt
        if (achievedAt != null) {
            val date = DateFormatter.parseToMillis(achievedAt)
            return if (date == 0L) "-" else DateUtils.formatDateTime(
                context, date, DateUtils.FORMAT_SHOW_DATE or
                        DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
            )
        }
        return "*"
    }

    /** Loads the user's badges again; the screen calls this on every resume. */
    fun collectAllBadges() {
        viewModelScope.launch { BadgesLoader(this@BadgesViewModel).load() }
    }
}

/*
 * Holds the special-rewards screen state as flows: the loaded rewards response, the selected
 * reward, a one-shot claim-success event and a busy flag. Callers must call setSelectedReward
 * before showSelectedReward or claimReward, because both read the lateinit selection. Loading and
 * claiming raise the same busy flag, run the repository call in viewModelScope and then lower it.
 * Both publish their result only on success.
 */
package app.rewards.specialrewards

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.SpecialRewardsRepository as GetPaymentIntentContinuation
import app.tracking.EventTrackingManager
import app.util.DateFormatter
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SpecialRewardsViewModel(
    @JvmField val repository: GetPaymentIntentContinuation,
    @JvmField val trackingManager: EventTrackingManager
) : ViewModel() {

    @JvmField val rewardsFlow = MutableStateFlow<SpecialRewardsResponse?>(null)
    @JvmField val rewardsState: StateFlow<SpecialRewardsResponse?> = rewardsFlow
    @JvmField val selectedRewardFlow = MutableStateFlow<SpecialReward?>(null)
    @JvmField val selectedRewardState: StateFlow<SpecialReward?> = selectedRewardFlow
    /**
     * With no replay, a true emitted while nothing collects is dropped.
     */
    @JvmField val claimEvents = MutableSharedFlow<Boolean>()
    @JvmField val claimEventFlow: SharedFlow<Boolean> = claimEvents.asSharedFlow()
    @JvmField val claimingFlow = MutableStateFlow<Boolean>(false)
    @JvmField val claimingState: StateFlow<Boolean> = claimingFlow.asStateFlow()

    /**
     * Reading this before setSelectedReward throws UninitializedPropertyAccessException.
     */
    private lateinit var _selectedReward: SpecialReward

    fun setSelectedReward(value: SpecialReward) { _selectedReward = value }

    fun showSelectedReward() {
        viewModelScope.launch {
            selectedRewardFlow.emit(_selectedReward)
        }
    }

    fun loadSpecialRewards() {
        viewModelScope.launch {
            claimingFlow.emit(true)
            repository.getSpecialRewards()
                .onSuccess { rewardsFlow.emit(it) }
            // This line also runs when the call does not succeed, so the busy flag is cleared
            // either way.
            claimingFlow.emit(false)
        }
    }

    fun claimReward() {
        viewModelScope.launch {
            claimingFlow.emit(true)
            repository.claimReward(_selectedReward.id)
                .onSuccess { claimEvents.emit(true) }
            claimingFlow.emit(false)
        }
    }

    companion object {
        /** True when the expiration date is today or within the next six days. */
        @JvmStatic
        fun isExpiringSoon(expirationDate: String): Boolean {
            var isExpiringSoon = false
            var daysToCheck = 0

            // Each pass moves the expiry back one more day. For example, an expiry three days
            // ahead matches today when daysToCheck is 3.
            while (!DateUtils.isToday(
                    DateFormatter.parseToMillis(expirationDate) - daysToCheck * 86_400_000L
                )
            ) {
                // If offsets 0 through 6 all fail to match, this returns false; dates already in
                // the past never match.
                if (daysToCheck == 6) return isExpiringSoon
                daysToCheck++
            }

            return true
        }
    }
}

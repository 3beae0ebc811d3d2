package app.commands

import android.widget.SeekBar
import androidx.compose.runtime.MutableFloatState
import app.rewards.specialrewards.SpecialRewardsViewModel
import app.tracking.EventParam
import app.tracking.InviteType
import app.tracking.TrackingEvent
import app.ui.binding.SpecialRewardRedeemerViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [SeekBar.OnSeekBarChangeListener] for the redeem “swipe to confirm”
 * slider on the special rewards screen.
 *
 * - Updates [state] as progress changes.
 * - On release past 95%: calls [onConfirm] and tracks the event.
 * - Otherwise resets the slider to 0.
 */
class RedeemSeekBarListener(
    private val scope: CoroutineScope,
    private val binding: SpecialRewardRedeemerViewBinding,
    private val onConfirm: () -> Unit,
    private val viewModel: SpecialRewardsViewModel,
    private val state: MutableFloatState,
) : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Maps progress 0..100 to 1.0..-1.0: 0 gives 1.0, 50 gives 0.0, 100 gives -1.0.
        state.floatValue = 1.0f - progress.toFloat() / 100 * 2
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Strictly greater than 95, so a release at exactly 95 still resets the slider.
        if (seekBar.progress > 95) {
            // onConfirm and tracking run in a launched coroutine, so they happen after this
            // callback returns.
            scope.launch {
                onConfirm()
                val inviteType = InviteType.BANNER
                viewModel.trackingManager.track(TrackingEvent.SCREEN_SPECIAL_REWARDS, EventParam.REDEEMED, "No")
            }
        } else {
            // Resetting progress normally fires onProgressChanged, which returns state to 1.0.
            binding.orderSwiper.progress = 0
        }
    }
}

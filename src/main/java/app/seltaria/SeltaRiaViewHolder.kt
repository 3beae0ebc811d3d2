/*
 * View holder for a favorites card that holds the binding, the owning adapter and a countdown job.
 * bindCollectTimer switches the card between two states: active, with a live countdown, and
 * expired, with an overlay and disabled icons. When the countdown finishes, the method calls
 * itself with isExpired set to true to switch the card over. The job runs in a scope owned by this
 * holder on the default dispatcher.
 */
package app.seltaria

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StampCardBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import app.util.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class SeltaRiaViewHolder(
  val adapter: SeltaRiaAdapter,
  val binding: StampCardBinding
) : RecyclerView.ViewHolder(binding.root) {
  val scope = CoroutineScope(Dispatchers.Default)
  var pendingJob: Job? = null

  companion object {
    fun bindCollectTimer(viewHolder: SeltaRiaViewHolder, adapter: SeltaRiaAdapter, item: SeltaRiaItem, isExpired: Boolean, remaining: Long?) {
      val binding = viewHolder.binding
      if (isExpired) {
        binding.space.setVisibility(View.GONE)
        val color = ContextCompat.getColor(binding.root.context, R.color.purple_100)
        binding.badgeLayout.setBackgroundColor(color)
        (binding.stampView2).setTextColor(ContextCompat.getColor(binding.root.context, R.color.purple_100))
        binding.collectWithinTitle.setVisibility(View.GONE)
        binding.collectTimer.setVisibility(View.GONE)
        (binding.outOfTime).setVisibility(View.VISIBLE)
        binding.inactiveOverlay.setVisibility(View.VISIBLE)
        setDisabledVisibility(binding, true)
      } else {
        binding.space.setVisibility(View.GONE)
        val color = ContextCompat.getColor(binding.root.context, R.color.gray_200)
        binding.badgeLayout.setBackgroundColor(color)
        (binding.stampView2).setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_200))
        binding.collectWithinTitle.setVisibility(View.VISIBLE)
        binding.collectTimer.setVisibility(View.VISIBLE)
        (binding.outOfTime).setVisibility(View.GONE)
        binding.inactiveOverlay.setVisibility(View.GONE)
        setDisabledVisibility(binding, false)
        if (remaining != null) {
          // The previous countdown is cancelled first, so two jobs never update the same timer
          // text.
          viewHolder.pendingJob?.let { job ->
            if (job.isActive) {
              job.cancel()
              viewHolder.pendingJob = null
            }
          }
          // When the countdown finishes, rebinding as expired with a null remaining time starts no
          // new job. Each tick writes the formatted time left into collectTimer.
          viewHolder.pendingJob = PriceFormatter.startCountdown(viewHolder.scope, remaining, { bindCollectTimer(viewHolder, adapter, item, true, null) }, { timeLeft ->
            binding.collectTimer.text = timeLeft
          })
        }
      }
      (binding.cardView).setOnClickListener(ClickListener(0, binding, adapter, item))
    }
    /**
     * Shows both disabled icons when v is true and hides them when it is false.
     */
    fun setDisabledVisibility(binding: StampCardBinding, v: Boolean) {
      binding.infoBinding.ivFlashDisabled.setVisibility(if (v) View.VISIBLE else View.GONE)
      binding.infoBinding.ivSeltaRiaRimDisabled.setVisibility(if (v) View.VISIBLE else View.GONE)
    }
  }
}

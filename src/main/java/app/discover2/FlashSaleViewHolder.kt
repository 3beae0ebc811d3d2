/*
 * Binds a flash sale card in one of two states and runs its pickup countdown. bindFlashSale first
 * cancels any running timer. A hidden item then gets the out-of-time label, an overlay, the
 * disabled icons and one color. An active item gets the timer views and another color, and starts
 * a countdown when a time left is given. Each holder owns a main-thread scope and the current
 * timer job. DiscoverBucketAdapter calls bindFlashSale on every bind and cancels the job on
 * recycle.
 */
package app.discover2

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.color.ColorResolver
import app.seltaria.ClickListener
import app.util.PriceFormatter
import app.ui.binding.StampCardBinding
import app.ui.binding.ThreeImageBinding
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import lazylist.ActionLambda

class FlashSaleViewHolder(
    val adapter: DiscoverBucketAdapter,
    val binding: StampCardBinding
) : RecyclerView.ViewHolder(binding.cardRoot as CardView) {

    companion object {

        fun bindFlashSale(holder: FlashSaleViewHolder, adapter: DiscoverBucketAdapter, item: SeltaRiaItem,
                          shouldHide: Boolean, timeLeft: Long?) {
            val binding = holder.binding
            // Cancelling before choosing a state means a rebind never leaves the previous item's
            // countdown running, and a hidden item ends up with no timer.
            holder.timerJob?.cancel()
            holder.timerJob = null
            if (shouldHide) {
                binding.space.visibility = View.GONE
                binding.rowLayout.setBackgroundColor(
                    ColorResolver.resolveColor(
                        (binding.cardRoot as CardView).context,
                        2131100527
                    )
                )
                (binding.stampView2 as TextView).setTextColor(
                    ColorResolver.resolveColor(
                        (binding.cardRoot as CardView).context,
                        2131100527
                    )
                )
                binding.collectWithinTitle.visibility = View.GONE
                binding.collectTimer.visibility = View.GONE
                (binding.outOfTime as TextView).visibility = View.VISIBLE
                binding.inactiveOverlay.visibility = View.VISIBLE
                setDisabledVisibility(binding, true)
            } else {
                binding.space.visibility =
                    if (adapter.displayType == DisplayType.HORIZONTAL) View.VISIBLE else View.GONE
                binding.rowLayout.setBackgroundColor(
                    ColorResolver.resolveColor(
                        (binding.cardRoot as CardView).context,
                        2131100545
                    )
                )
                (binding.stampView2 as TextView).setTextColor(
                    ColorResolver.resolveColor(
                        (binding.cardRoot as CardView).context,
                        2131100545
                    )
                )
                binding.collectWithinTitle.visibility = View.VISIBLE
                binding.collectTimer.visibility = View.VISIBLE
                (binding.outOfTime as TextView).visibility = View.GONE
                binding.inactiveOverlay.visibility = View.GONE
                setDisabledVisibility(binding, false)
                // A null timeLeft starts no countdown, and the timer text keeps whatever it
                // already shows.
                timeLeft?.let { holder.startTimer(it, item, adapter, binding) }
            }

            (binding.containerLayout as CardView).setOnClickListener(ClickListener(2, binding, adapter, item))
        }

        /**
         * Shows or hides both disabled icons together.
         */
        fun setDisabledVisibility(binding: StampCardBinding,
                                  show: Boolean) {
            val info = binding.infoBinding as ThreeImageBinding
            info.ivFlashDisabled.visibility = if (show) View.VISIBLE else View.GONE
            info.ivSeltaRiaRimDisabled.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Uses the main dispatcher so the timer's tick callback can write to views.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    var timerJob: Job? = null

    private fun startTimer(timeLeftInMillis: Long,
                           item: SeltaRiaItem,
                           adapter: DiscoverBucketAdapter,
                           binding: StampCardBinding) {
        // This cancel keeps at most one countdown per holder running, even if startTimer is
        // reached while a job is still active.
        timerJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        timerJob = null
        // Each tick writes the remaining milliseconds, formatted, into collectTimer and makes it
        // visible.
        timerJob = PriceFormatter.startTimer(scope, timeLeftInMillis, ActionLambda(22, this, adapter, item), { millisLeft: Long ->
            binding.collectTimer.visibility = View.VISIBLE
            binding.collectTimer.text = PriceFormatter.formatTime(millisLeft)
        }, 2)
    }
}

package flashsaleslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StampCardBinding
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/** One row of the flash-sales list. */
class SeltaRiaRowHolder(val binding: StampCardBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Shows [item] in [holder]: an expired flash sale shows the out-of-time state and the
         * greyed overlay; [remaining] is the time left in ms, null when it is not known.
         */
        @JvmStatic
        fun onItemClicked(holder: SeltaRiaRowHolder, adapter: SeltaRiaRowAdapter, item: SeltaRiaItem, isExpired: Boolean, remaining: Long?) {
            val binding = holder.binding
            binding.outOfTime.visibility = if (isExpired) View.VISIBLE else View.GONE
            binding.inactiveOverlay.visibility = if (isExpired) View.VISIBLE else View.GONE
            binding.collectTimer.visibility = if (isExpired) View.GONE else View.VISIBLE
        }
    }
}

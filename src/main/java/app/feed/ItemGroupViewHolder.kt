/*
 * Holds one row's binding, its group of items and its countdown job, and turns taps into adapter
 * callbacks.
 */
package app.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowBinding
import app.scroll.isNetworkConnected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** ViewHolder that can display either a single item or a group of items. */
class ItemGroupViewHolder(
    private val _adapter: ItemGroupAdapter,
    val binding: ItemRowBinding
) : RecyclerView.ViewHolder(binding.root),
    View.OnClickListener {
    /**
     * Each holder owns its own scope on the default dispatcher; the adapter starts and cancels
     * jobs in it.
     */
    val scope = CoroutineScope(Dispatchers.Default)
    var countdownJob: Job? = null

    @JvmField
    var items: List<Any>? = null
    override fun onClick(v: View) {
        // Taps are ignored while offline or before items are set. A group of two or more reports
        // its first item to onGroupClick.
        if (items != null && itemView.context.isNetworkConnected()) {
            items?.let { safeItems ->
                if (safeItems.size > 1) {
                    _adapter.onGroupClick?.invoke(safeItems[0])
                } else {
                    _adapter.onSingleItemClick?.invoke(safeItems[0])
                }
            }
        }
    }
}

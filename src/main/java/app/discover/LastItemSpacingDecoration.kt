package app.discover

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.scroll.scaleByDensity

/**
 * Adds extra bottom space below the last item when the list has more than one item.
 */
class LastItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        // With zero or one item no extra space is added.
        if (adapter.itemCount <= 1) return
        // A view no longer bound to a position yields NO_POSITION and so never matches the last
        // index.
        val absolutePosition = parent.getChildViewHolder(view)?.absoluteAdapterPosition ?: RecyclerView.NO_POSITION
        if (absolutePosition == adapter.itemCount - 1) {
            // 65 is scaled by screen density, so the gap keeps the same physical size across
            // devices.
            outRect.bottom = 65.scaleByDensity()
        }
    }
}

/*
 * Serves a fixed set of prebuilt order views to a RecyclerView, with each holder wrapping an
 * existing view instance instead of inflating a new one. getItemViewType maps each view's class to
 * a base type from 0 to 3, records its position in the shared companion fields, and adds
 * generation times five. onCreateViewHolder takes the remainder to find the same view again. This
 * relies on getItemViewType running for a position before that position's holder is created.
 */
package app.order.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.orderview.BaseOrderView
import app.orderview.CharityOrderCardView
import app.orderview.CharityOrderView
import app.orderview.AlmeZaView
import app.orderview.OrderStatusView
import com.app.tgtg.model.remote.order.Order

class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    var order: Order? = null

    var views: ArrayList<BaseOrderView> = ArrayList()

    // Bumped on each replacement so view types change and holders wrapping old views are not reused.
    private var generation = 0

    fun replaceViews(views: ArrayList<BaseOrderView>) {
        this.views.clear()
        this.views.addAll(views)
        generation++
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = views.size

    override fun getItemViewType(position: Int): Int {
        // Example: in generation 2, an OrderStatusView at position 0 gives 0 + 10 = 10, and 10 % 5
        // = 0 maps back to views[headerPosition].
        return when (views[position]) {
            is OrderStatusView -> {
                ItemAdapter.headerPosition = position
                0
            }
            is CharityOrderView -> {
                ItemAdapter.summaryPosition = position
                1
            }
            is CharityOrderCardView -> {
                ItemAdapter.detailsPosition = position
                2
            }
            is AlmeZaView -> {
                ItemAdapter.footerPosition = position
                3
            }
            else -> throw IllegalArgumentException("Invalid position $position")
        } + generation * 5
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // With no order set, binding is skipped and the views keep whatever they showed before.
        order?.let { ord ->
            holder.baseView.bind(ord)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val content = when (viewType % 5) {
            0 -> views[ItemAdapter.headerPosition]
            1 -> views[ItemAdapter.summaryPosition]
            2 -> views[ItemAdapter.detailsPosition]
            3 -> views[ItemAdapter.footerPosition]
            4 -> views[4]
            else -> null
        }
        // Any type whose remainder is outside 0 to 4 gives null here and throws.
        return ItemViewHolder(content!!)
    }

    /**
     * These positions live in the companion, so every ItemAdapter instance shares them and the
     * latest getItemViewType call wins.
     */
    companion object {
        // Last list position seen for each view type
        var headerPosition = 0
        var summaryPosition = 1
        var detailsPosition = 2
        var footerPosition = 3
    }

}

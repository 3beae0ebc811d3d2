/*
 * Binds an order into a manufacturer layout whose tab strip is linked to a height-wrapping pager;
 * the pager gets a TimelineAdapter built on this view before the tabs are linked to it.
 */
package app.orderview

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.customview.HeightWrappingViewPager
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import com.google.android.material.tabs.TabLayout

class AlmeZaView(context: CharityOrderActivity) : BaseOrderView(context) {

    var isManufacturer = false
    override fun bind(order: Order) {
        this.order = order
        // True only for MANUFACTURER orders, and recomputed on every bind.
        isManufacturer = order.orderType == OrderType.MANUFACTURER
        val itemView = inflate(this.context, R.layout.order_view_manufacturer, this)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
        itemView.findViewById<HeightWrappingViewPager>(R.id.orderTab_viewpager)!!.also {
            it.offscreenPageLimit = 3
            it.adapter =
                TimelineAdapter(this)
        }.also {
            // Passing false means the tabs are not rebuilt when the pager's adapter changes later.
            itemView.findViewById<TabLayout>(R.id.orderTab_layout)!!.setupWithViewPager(it, false)
        }
    }
}

package app.orderview

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.order.Order

/**
 * A tap on the order id shows the full id (the card shows its last four characters); a tap on the
 * info icon shows the card's explanation.
 */
internal class OrderClickListener(private val order: Order, private val view: OrderStatusView, private val info: Boolean = false) : (View) -> Unit {

    constructor(view: OrderStatusView, order: Order) : this(order, view, true)

    override fun invoke(clicked: View) {
        AlertDialog.Builder(view.context)
            .setTitle(if (info) null else view.context.getString(R.string.order_short_id_title))
            .setMessage(if (info) view.binding.orderInfoText.text else order.orderId)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

/** Opens or closes the payment details of the status card (kind 0 from the id, 1 from the arrow). */
internal class ExpanderClickListener(private val view: OrderStatusView, private val kind: Int) : (View) -> Unit {
    override fun invoke(clicked: View) {
        val details = view.binding.paymentStatusLayout
        val expand = details.visibility != View.VISIBLE
        details.visibility = if (expand) View.VISIBLE else View.GONE
        view.binding.expanderBtn.rotation = if (expand) 180f else 0f
    }
}

/** A long press on the order id copies it. */
internal class OrderLongClickListener(private val view: OrderStatusView, private val order: Order) : View.OnLongClickListener {
    override fun onLongClick(clicked: View): Boolean {
        (view.context as? CharityOrderActivity)?.copyOrderIdToClipboard(order.orderId) ?: return false
        return true
    }
}

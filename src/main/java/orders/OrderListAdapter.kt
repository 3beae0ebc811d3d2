/*
 * Turns a flat list of month groups, orders and a loading marker into RecyclerView rows whose
 * views are built in code. The row type comes from each item's class. onCreateViewHolder builds a
 * plain view for that type and onBindViewHolder fills it. addRows, showLoadingIndicator and
 * clearLoadingIndicator edit items in place and report the positions that changed. items is the
 * same list object the caller passed in, and both view callbacks read it with !!, so it must be
 * set whenever getItemCount returns more than zero.
 */
package orders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.PriceFormatter
import com.app.tgtg.model.remote.order.MonthlyOrders
import com.app.tgtg.model.remote.order.Order
import java.text.DateFormatSymbols

/**
 * Rows of the order history: a header per month, one row per order and, while the next page
 * loads, a loading row at the end. Tapping an order calls [onOrderClick].
 */
class OrderListAdapter(
    private val host: OrderListHost,
    var items: ArrayList<Any>?,
    private val onOrderClick: (Any?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** True while a loading row is (or is about to be) shown. */
    var hasPendingLoad = false

    /**
     * One shared marker object, compared by identity, so the loading row can be recognised at the
     * end and found again for removal.
     */
    private object LoadingRow

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Anything that is neither a month group nor an order, which in practice is the loading
     * marker, maps to the loading type.
     */
    override fun getItemViewType(position: Int): Int = when (items!![position]) {
        is MonthlyOrders -> TYPE_MONTH
        is Order -> TYPE_ORDER
        else -> TYPE_LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: View = when (viewType) {
            TYPE_LOADING -> ProgressBar(context)
            // Month header: one larger text view. The padding values are raw pixels, not dp.
            TYPE_MONTH -> TextView(context).apply { textSize = 18f; setPadding(32, 32, 32, 8) }
            else -> LinearLayout(context).apply {
                // Order row: two stacked text views. onBindViewHolder reads them by index, child 0
                // for the store and child 1 for the item and price.
                orientation = LinearLayout.VERTICAL
                setPadding(32, 16, 32, 16)
                addView(TextView(context).apply { textSize = 16f })
                addView(TextView(context))
            }
        }
        // Views built without a parent need RecyclerView layout params, or the list cannot size
        // them.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = items!![position]) {
            is MonthlyOrders -> {
                // Months are 1-based in the data and 0-based in DateFormatSymbols, so month 3
                // reads index 2, which is March in an English locale. A month out of range gives
                // an empty name, and only the year shows.
                val month = row.month?.let { DateFormatSymbols.getInstance().months.getOrNull(it - 1) }.orEmpty()
                (holder.itemView as TextView).text = listOfNotNull(month, row.year?.toString()).joinToString(" ")
            }
            is Order -> {
                val layout = holder.itemView as LinearLayout
                (layout.getChildAt(0) as TextView).text = row.storeNameAndBranch ?: row.storeName.orEmpty()
                (layout.getChildAt(1) as TextView).text =
                    listOfNotNull(row.itemName, PriceFormatter.format(row.totalPrice, 1)).joinToString(" · ")
                // The listener is set again on every bind, so a recycled row reports the order it
                // now shows.
                layout.setOnClickListener { onOrderClick(row) }
            }
        }
    }

    /** Adds the rows of a loaded page after the current ones, replacing the loading row. */
    fun addRows(rows: List<Any>) {
        // The loading row is removed first, so new rows never end up after it.
        clearLoadingIndicator()
        val list = items ?: ArrayList<Any>().also { items = it }
        val start = list.size
        list.addAll(rows)
        // For example, 20 existing rows plus 5 new ones notify positions 20 to 24.
        notifyItemRangeInserted(start, rows.size)
    }

    fun showLoadingIndicator() {
        val list = items ?: return
        // Nothing is added when the marker is already last, or when items is null.
        if (list.lastOrNull() !== LoadingRow) {
            list.add(LoadingRow)
            notifyItemInserted(list.size - 1)
        }
    }

    fun clearLoadingIndicator() {
        // The flag is reset even when there is no list.
        hasPendingLoad = false
        val list = items ?: return
        val index = list.indexOf(LoadingRow)
        if (index >= 0) {
            list.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    companion object {
        private const val TYPE_MONTH = 0
        private const val TYPE_ORDER = 1
        private const val TYPE_LOADING = 2
    }
}

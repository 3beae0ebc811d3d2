package app.autorefund

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The one row of the refund screen's option list: shows [label], and a tap on it is a tap on the
 * list, which carries the option's click listener.
 */
class RefundOptionRowAdapter(private val label: CharSequence) : RecyclerView.Adapter<RefundOptionRowAdapter.Row>() {

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, padding, 0, padding)
        }
        text.setOnClickListener { (it.parent as? RecyclerView)?.performClick() }
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = label
    }
}

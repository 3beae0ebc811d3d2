/*
 * Supplies a single-message row to a delegate-based list: it names its view type and layout, wraps
 * the inflated view in a holder that finds the text view, and fills it on bind.
 */
package app.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapterDelegate
import ui.BaseViewHolder2
import com.app.tgtg.R

/**
 * Message row of a list (e.g. "no favourites nearby"); tapping it closes the search.
 */
class MessageItem(val message: String) : BaseAdapterDelegate() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.requireViewById(R.id.messageRowText)
    }

    override fun getType(): Int = BaseViewHolder2.NO_BUSINESSES_HEADER

    override fun getLayoutId(): Int = R.layout.list_message_row

    override fun createViewHolder(v: View): RecyclerView.ViewHolder = Holder(v)

    /**
     * Payloads are ignored; each bind sets the whole text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as Holder).text.text = message
    }
}

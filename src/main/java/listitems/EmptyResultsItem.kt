/*
 * A FastAdapter row for an empty search result, built on the platform's two-line list layout. The
 * item inflates that layout and wraps it in its view holder, and on bind it writes title and
 * subtitle into the layout's two text views.
 */
package listitems

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/** Row telling that a search found nothing: [title] and [subtitle]. */
class EmptyResultsItem(val title: String, val subtitle: String) : AbstractItem<EmptyResultsItem.ViewHolder>() {

    /**
     * The layout id also serves as the view type, so the adapter can reuse views between rows of
     * this type.
     */
    override val type: Int = android.R.layout.simple_list_item_2

    override val layoutRes: Int = android.R.layout.simple_list_item_2

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        // The base bind runs first. Both texts are then set on every bind, which replaces what a
        // reused view showed before.
        super.bindView(holder, payloads)
        holder.title.text = title
        holder.subtitle.text = subtitle
    }

    /** Title and subtitle views of the row. */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }
}

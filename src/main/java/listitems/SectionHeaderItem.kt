package listitems

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/** Header row of a section of a list: [title] with the icon [iconRes] before it. */
class SectionHeaderItem(val title: String, val iconRes: Int) : AbstractItem<SectionHeaderItem.ViewHolder>() {

    override val type: Int = android.R.layout.simple_list_item_1

    override val layoutRes: Int = android.R.layout.simple_list_item_1

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.title.text = title
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    /** Title view of the header. */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
    }
}

package adapter

import adapteritem.ListItem
import app.adapter.DelegateListAdapter
import app.listeners.ClickListenerAdapter

/**
 * List of the bucket screen: a description header, the bucket's items or stores and the
 * how-it-works card. A row click reaches [onClickListener] with the row view, whose tag is the row.
 */
class ItemListAdapter : DelegateListAdapter() {

    /** The rows, changed through add/clear so the list redraws. */
    val items = Items()

    var onClickListener: ClickListenerAdapter?
        get() = onRowClick as ClickListenerAdapter?
        set(value) {
            onRowClick = value
        }

    inner class Items {
        val adapterItems: List<ListItem>
            get() = rows

        fun add(newRows: List<ListItem>) {
            rows.addAll(newRows)
            notifyDataSetChanged()
        }

        fun clear() {
            rows.clear()
            notifyDataSetChanged()
        }
    }
}

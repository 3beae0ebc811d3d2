package app.listeners

import app.itemview2.ItemViewHolder

/**
 * Click callback of a list row. Kind 24 is the favourite button of an item row: the row's item is
 * handed to its adapter's favourite callback.
 */
class ViewModelFactoryProvider(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            24 -> {
                val holder = target as ItemViewHolder
                val item = holder.discoverItemView.item ?: return
                holder.adapter.onItemClick?.invoke(item)
            }
        }
    }
}

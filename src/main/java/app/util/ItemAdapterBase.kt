package app.util

import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapterDelegate

/**
 * Base of item card rows of a delegate list: the row names its layout with [getLayoutRes] and
 * binds itself in [bindViewHolder].
 */
abstract class ItemAdapterBase : BaseAdapterDelegate() {
    abstract fun getLayoutRes(): Int

    override fun getLayoutId(): Int = getLayoutRes()

    open fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) =
        bindViewHolder(holder, payloads.toMutableList())
}

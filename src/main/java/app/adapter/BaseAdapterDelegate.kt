package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a [DelegateListAdapter]: it names its view type and layout, builds its view holder
 * and binds itself into it.
 */
abstract class BaseAdapterDelegate {
    abstract fun getType(): Int

    abstract fun getLayoutId(): Int

    abstract fun createViewHolder(v: View): RecyclerView.ViewHolder

    open fun onBindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) {}

    /** Called when the row's holder is recycled. */
    open fun onViewRecycled(holder: RecyclerView.ViewHolder) {}
}

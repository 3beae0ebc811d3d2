package app.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Hook run for every bound row of a list, with the row's view type and holder.
 */
class ComposeWrapper(private val block: (Int, RecyclerView.ViewHolder) -> Unit) : (Int, RecyclerView.ViewHolder) -> Unit {
    override fun invoke(type: Int, holder: RecyclerView.ViewHolder) = block(type, holder)
}

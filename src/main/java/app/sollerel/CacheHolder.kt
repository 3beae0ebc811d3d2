package app.sollerel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.storeitems.BaseModule
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * Adapter of the store page: one row a module of [viewMap], in order, each bound to [store].
 * A module is a single view, so each row has a view type of its own (its position).
 */
class CacheHolder(private val store: StoreInformation) : RecyclerView.Adapter<ModuleAdapterWrapper>() {

    val viewMap = ArrayList<BaseModule?>()

    override fun getItemCount(): Int = viewMap.size

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleAdapterWrapper {
        val module = viewMap[viewType]!!
        // A module shown before (an earlier adapter of the page) leaves its old list first.
        (module.parent as? ViewGroup)?.removeView(module)
        module.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return ModuleAdapterWrapper(module)
    }

    override fun onBindViewHolder(holder: ModuleAdapterWrapper, position: Int) {
        holder.delegate.bindStore(store)
    }
}

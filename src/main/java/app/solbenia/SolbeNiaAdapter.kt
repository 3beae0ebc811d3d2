package app.solbenia

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.EventListener
import com.app.tgtg.model.remote.item.response.BasicItem

class SolbeNiaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Applied to every row on bind, so changing it needs a full rebind.
     */
    var mode: Int = 0
    var items: ArrayList<BasicItem> = ArrayList()
    var onDeleteConsumer: EventListener? = null
    var onShowConsumer: EventListener? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SimpleViewHolder rows are bound; other holders keep whatever they showed.
        if (holder is SimpleViewHolder) {
            val view = holder.itemView as HiddenStoreItemView
            view.setItem(items[position])
            view.setMode(mode)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Both consumers must be set before the first row is created, or this throws; setting them
        // later does not reach rows already built.
        val showConsumer = onShowConsumer!!
        val deleteConsumer = onDeleteConsumer!!
        return SimpleViewHolder(HiddenStoreItemView(context, showConsumer, deleteConsumer))
    }
}

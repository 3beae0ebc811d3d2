package app.solbenia

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.events.EventListener
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity

class SolbeNiaAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Applied to every row on bind, so changing it needs a full rebind.
     */
    var mode: Int = 0
    var items: ArrayList<BasicItem> = ArrayList()
    var onDeleteConsumer: EventListener? = null
    var onShowConsumer: EventListener? = null

    /**
     * Adapter of the hidden stores screen: a tapped row opens its store and a row's delete button
     * asks before removing the store (SolbeNiaCallback kinds 2 and 1).
     */
    constructor(activity: SolbeNiaActivity) : this() {
        onShowConsumer = SolbeNiaCallback(activity, 2)
        onDeleteConsumer = SolbeNiaCallback(activity, 1)
    }

    var onItemClicked: ((BasicItem) -> Unit)? = null
    var onItemRemoved: ((BasicItem) -> Unit)? = null

    /** The shown stores, under the name the hidden stores screen uses. */
    var currentList: ArrayList<BasicItem>
        get() = items
        set(value) {
            items = value
        }

    /** Shows [list] instead of the current stores. */
    fun submitData(list: List<BasicItem>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }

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

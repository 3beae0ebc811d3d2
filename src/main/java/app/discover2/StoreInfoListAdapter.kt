/*
 * Backs a list of store information rows. Each row is shown by a StoreItemView whose holder
 * reports taps to clickListener.
 */
package app.discover2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.StoreInformation
import v1.EventListener

class StoreInfoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<StoreInformation>()

    var displayType: String? = null
    var fillerType: String? = null

    var clickListener: EventListener? = null

    override fun getItemCount() = items.size

    /** Shows [stores] of the bucket with the given display and filler types. */
    fun submitList(displayType: String?, stores: List<StoreInformation>, fillerType: String?) {
        this.displayType = displayType
        this.fillerType = fillerType
        items.clear()
        items.addAll(stores)
        notifyDataSetChanged()
    }

    /**
     * Every row shares one view type, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 2131558601
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoreInfoViewHolder).discoverItemView.apply {
            item = items[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = StoreItemView(parent.context)
        return StoreInfoViewHolder(this, itemView)
    }
}

package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A delegate list built from sections shown one after another (the items, then e.g. a footer).
 * [onBindHook] gets every bound row's view type and holder.
 */
class SectionedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The main section. */
    val itemAdapter = Section()

    private val sections = mutableListOf(itemAdapter)

    var onBindHook: ((Int, RecyclerView.ViewHolder) -> Unit)? = null

    init {
        itemAdapter.owner = this
    }

    /** Inserts [section] at [index] among the sections. */
    fun addAdapter(index: Int, section: Section) {
        section.owner = this
        sections.add(index, section)
        notifyDataSetChanged()
    }

    private val rows: List<BaseAdapterDelegate>
        get() = sections.flatMap { it.adapterItems }

    override fun getItemCount(): Int = sections.sumOf { it.adapterItemCount }

    override fun getItemViewType(position: Int): Int = rows[position].getType()

    override fun getItemId(position: Int): Long = System.identityHashCode(rows[position]).toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = rows.first { it.getType() == viewType }
        return row.createViewHolder(LayoutInflater.from(parent.context).inflate(row.getLayoutId(), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        holder.itemView.tag = row
        row.onBindViewHolder(holder, emptyList())
        onBindHook?.invoke(row.getType(), holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView.tag as? BaseAdapterDelegate)?.onViewRecycled(holder)
        super.onViewRecycled(holder)
    }

    /** One section of rows; other values than rows are left out. */
    class Section {
        internal var owner: SectionedListAdapter? = null
        private val items = ArrayList<BaseAdapterDelegate>()

        val adapterItems: List<BaseAdapterDelegate>
            get() = items

        val adapterItemCount: Int
            get() = items.size

        fun add(item: Any) = add(listOf(item))

        fun add(newItems: List<Any>) {
            items.addAll(newItems.filterIsInstance<BaseAdapterDelegate>())
            owner?.notifyDataSetChanged()
        }

        fun clear() {
            items.clear()
            owner?.notifyDataSetChanged()
        }

        companion object {
            /** A new, empty section. */
            fun items() = Section()
        }
    }
}

/*
 * Builds a FastAdapter row for one store match entirely in code, with no layout resource.
 * createView makes a vertical LinearLayout holding two text views, and ViewHolder finds them again
 * by their ids. bindView fills in the store name and the bag count and sets the tap listener, and
 * unbindView clears the listener when the row is recycled. The identifier comes from the store
 * itself, so the same store keeps its identity when the results reload.
 */
package search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.StoreRepository
import com.app.tgtg.R
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * A row of the search's stores tab: the store's name (with its branch) and how many of its bags
 * the search found; tapping the row runs [onClick] with the store.
 */
class StoreResultItem(
    val match: StoreRepository.StoreMatch,
    private val onClick: (StoreRepository.StoreMatch) -> Unit,
) : AbstractItem<StoreResultItem.ViewHolder>() {

    /**
     * Rows with this type share recycled view holders in the adapter.
     */
    override val type: Int = R.id.search_store_row

    /**
     * 0 because createView builds the view, so no layout is inflated.
     */
    override val layoutRes: Int = 0

    /**
     * Hashes storeId, or storeName when the id is null. The setter ignores writes, so the identity
     * always follows the match.
     */
    override var identifier: Long
        get() = (match.store.storeId ?: match.store.storeName).hashCode().toLong()
        set(_) {}

    override fun createView(ctx: Context, parent: ViewGroup?): View = LinearLayout(ctx).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // These ids must match the findViewById calls in ViewHolder.
        addView(TextView(ctx).apply { id = android.R.id.text1 })
        addView(TextView(ctx).apply { id = android.R.id.text2 })
    }

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val store = match.store
        holder.name.text = store.storeNameAndBranch ?: store.storeName
        // bagCount both picks the plural form and fills the number in, so in English 1 uses the
        // singular text and 3 the plural.
        holder.bags.text = holder.itemView.resources.getQuantityString(R.plurals.search_store_bags, match.bagCount, match.bagCount)
        // Set on every bind because holders are reused for other stores.
        holder.itemView.setOnClickListener { onClick(match) }
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        // Cleared so a recycled holder holds no reference to the old match or callback.
        holder.itemView.setOnClickListener(null)
    }

    /** The name and bag-count views of the row. */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val bags: TextView = view.findViewById(android.R.id.text2)
    }
}

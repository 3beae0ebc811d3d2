package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoriteItemListener
import app.favorites.FavoriteItemWrapper
import app.items.ListItemType
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem

/** A row of a favourites list: a favourite item, a group of flash-sale items, or the loading row. */
interface AdapterItem

/** The loading row shown at the end of the list while the next page is fetched. */
object LoadingRow : AdapterItem

/**
 * Base of the favourites lists: the rows ([FavoriteItemWrapper]s and the [LoadingRow]) and their
 * view types ([baseItemViewType] for an item, [extraItemViewType] for a group, 0 for loading).
 * Subclasses create the holders.
 */
abstract class PagingFavoritesAdapter(
    val listener: FavoriteItemListener,
    list: ArrayList<out Any?>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    val rows: ArrayList<Any?>? = list as ArrayList<Any?>?

    /** The rows, under the name the screens remove favourites from. */
    val favorites: ArrayList<Any?>?
        get() = rows

    /** Whether the loading row is (to be) shown. */
    var isLoadingMore = false

    val baseItemViewType = 1
    val extraItemViewType = 2

    /** The view type of a product row (a base item). */
    val productViewType get() = baseItemViewType

    /** The view type of a flash-sale row. */
    val flashSaleViewType get() = extraItemViewType

    override fun getItemCount(): Int = rows?.size ?: 0

    override fun getItemViewType(position: Int): Int = when (val row = rows?.getOrNull(position)) {
        is FavoriteItemWrapper -> if (row.type == ListItemType.BASE_ITEM) baseItemViewType else extraItemViewType
        else -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows?.getOrNull(position) as? FavoriteItemWrapper
        when (holder) {
            is ItemViewHolder -> holder.bind(row)
            is BucketViewHolder -> holder.bind(row)
        }
    }

    /** Adds the loading row at the end, once. */
    fun showLoadingIndicator() {
        val list = rows ?: return
        if (LoadingRow !in list) {
            list.add(LoadingRow)
            notifyItemInserted(list.size - 1)
        }
    }

    /** Removes the loading row. */
    fun hideLoadingIndicator() {
        val list = rows ?: return
        val index = list.indexOf(LoadingRow)
        if (index >= 0) {
            list.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}

/** Holder of a single favourite item row. */
abstract class ItemViewHolder(
    binding: androidx.databinding.ViewDataBinding,
    val listener: FavoriteItemListener,
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: FavoriteItemWrapper?)
}

/** Holder of a row that shows a group of items. */
abstract class BucketViewHolder(
    binding: androidx.databinding.ViewDataBinding,
    val listener: FavoriteItemListener,
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: FavoriteItemWrapper?)
}

/** Holder of the loading row. */
class EmptyViewHolder(binding: androidx.databinding.ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

/** The items of a group row, one line each (store and item name); a click opens the item. */
class ItemAdapter(
    private val items: List<BasicItem>,
    private val onClick: (BasicItem) -> Unit,
) : RecyclerView.Adapter<ItemAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.favorite_group_item, parent, false) as TextView)

    override fun getItemCount(): Int = items.size

    /** A list without a layout manager of its own lays the items out in a row. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.information.name ?: item.store.storeName
        holder.text.setOnClickListener { onClick(item) }
    }
}

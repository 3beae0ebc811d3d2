/*
 * Builds the view holders for the favorites list from the view type. It makes a product row for
 * base items, one bucket card that reaches back to this adapter for its "see all" callback, and a
 * progress row for type 0. The item list and click callback are shared with the paging base class.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.AdapterItem
import app.list.EmptyViewHolder
import app.list.PagingFavoritesAdapter
import app.ui.binding.ProductItemBaseBinding
import app.ui.binding.ProgressBaseBinding
import app.ui.binding.RecyclerCardBinding
import app.util.DiscountLabelMapper

class FavoritesBucketAdapter(
    private val itemChangedCallback: FavoriteItemListener,
    private val items: ArrayList<AdapterItem>,
    val seeAllSeltaRiaFavorites: () -> Unit,
) : PagingFavoritesAdapter(itemChangedCallback, items) {

    /**
     * Read only when a product holder is created, so setting it later does not reach holders that
     * already exist.
     */
    var adapterListener: DiscountLabelMapper? = null

    /**
     * An existing comment on the bucket branch explains why the holder takes this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == baseItemViewType) {
            val layoutInflater = LayoutInflater.from(parent.context)
            return FavoriteItemViewHolder(ProductItemBaseBinding.inflate(layoutInflater, parent, false), itemChangedCallback, adapterListener)
        } else if (viewType == extraItemViewType) {
            // The holder gets this adapter so its clicks can call seeAllSeltaRiaFavorites.
            return FavoritesBucketViewHolder(
                this,
                LayoutInflater.from(parent.context),
                RecyclerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemChangedCallback
            )
        } else if (viewType == 0) {
            // View type 0 is the progress row, built without any callback.
            val layoutInflater = LayoutInflater.from(parent.context)
            return EmptyViewHolder(ProgressBaseBinding.inflate(layoutInflater, parent, false))
        } else {
            // Any other view type throws IllegalStateException.
            error("view not set")
        }
    }
}

/*
 * Fills the bucket card in the favorites list: both its info area and browse button call the
 * adapter's see-all callback, and its inner list shows the bucket items through a fresh
 * ItemAdapter.
 */
package app.favorites

import android.view.LayoutInflater
import app.list.BucketViewHolder
import app.favorites.FavoriteItemWrapper
import app.list.ItemAdapter
import app.ui.binding.RecyclerCardBinding
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

class FavoritesBucketViewHolder(
    private val adapter: FavoritesBucketAdapter,
    private val layoutInflater: LayoutInflater,
    private val itemBinding: RecyclerCardBinding,
    private val itemChangedCallback: FavoriteItemListener,
) : BucketViewHolder(itemBinding, itemChangedCallback) {

    override fun bind(item: FavoriteItemWrapper?) {
        // A null or empty item list leaves the card unbound, click handlers included.
        item?.items?.takeIf { it.isNotEmpty() }?.let { items ->
            (itemBinding as? RecyclerCardBinding)?.apply {
                info.setOnClickHandler {
                    adapter.seeAllSeltaRiaFavorites.invoke()
                }

                btnBrowseBucket.setOnClickHandler {
                    adapter.seeAllSeltaRiaFavorites.invoke()
                }

                // The nullable cast only drops null entries; a non-null element that is not a
                // SeltaRiaItem throws ClassCastException.
                recyclerView.adapter = ItemAdapter(items.mapNotNull { it as SeltaRiaItem? }, itemChangedCallback::onItemClicked)
            }
        }
    }
}

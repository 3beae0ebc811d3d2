/*
 * Binds a product item card by handing the item, binding, favourite callback and discount label
 * mapper to a new ItemBinder on each bind.
 */
package app.feed

import androidx.viewbinding.ViewBinding
import app.favorites.FavoriteItemBaseViewHolder
import app.favorites.FavoriteItemListener
import app.favorites.FavoriteItemWrapper
import app.favorites.ItemBinder
import app.ui.binding.ProductItemBaseBinding
import app.util.DiscountLabelMapper
import com.app.tgtg.model.remote.item.response.Item

class ItemViewHolder(
    itemBinding: ProductItemBaseBinding,
    private val itemChangedCallback: FavoriteItemListener,
    private val clickListener: DiscountLabelMapper?
) : FavoriteItemBaseViewHolder(itemBinding, itemChangedCallback) {
    private val itemBinding: ViewBinding = itemBinding

    override fun bind(item: FavoriteItemWrapper?) {
        item?.let { favoriteItemWrapper ->
            (favoriteItemWrapper.item as Item?)?.let { boundItem ->
                val binding = this.itemBinding
                // The binding is kept as a plain ViewBinding, so this check guards the cast. A
                // non-matching binding, a null wrapper or a null item leaves the card unchanged.
                if (binding is ProductItemBaseBinding) {
                    ItemBinder(
                        boundItem, binding, itemChangedCallback, clickListener
                    ).bind()
                }
            }
        }
    }
}

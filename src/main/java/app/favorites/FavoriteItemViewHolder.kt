/*
 * Binds one favorite product row by handing the wrapper's item, the list callback and the optional
 * discount label mapper to an ItemBinder that fills the product layout.
 */
package app.favorites

import app.favorites.FavoriteItemWrapper
import app.list.ItemViewHolder
import app.util.DiscountLabelMapper
import app.ui.binding.ProductItemBaseBinding
import com.app.tgtg.model.remote.item.response.Item

class FavoriteItemViewHolder(
    private val itemBinding: ProductItemBaseBinding,
    private val itemChangedCallback: FavoriteItemListener,
    private val eventListener: DiscountLabelMapper?,
) : ItemViewHolder(itemBinding, itemChangedCallback) {

    /**
     * When the wrapper or its item is null, nothing is bound.
     */
    override fun bind(item: FavoriteItemWrapper?) {
        (item?.item as Item?)?.let { adapterItem ->
            (itemBinding as? ProductItemBaseBinding)?.let {
                ItemBinder(adapterItem, it, itemChangedCallback, eventListener).bind()
            }
        }
    }
}

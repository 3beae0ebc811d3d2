/*
 * Holds a category card binding and item callback, with the binding's root as its view.
 */
package app.info

import app.ui.binding.CategoryCardItemBinding

class LargeItemViewHolder(
    val itemBinding: CategoryCardItemBinding,
    val itemChangedCallback: ItemChangedCallback
) : ManufacturerViewHolder(itemBinding.root)

/*
 * Holds a title card binding and item callback, with the binding's root as its view.
 */
package app.info

import app.ui.binding.TitleCardBinding

class SmallItemViewHolder(
    val itemBinding: TitleCardBinding,
    val itemChangedCallback: ItemChangedCallback
) : ManufacturerViewHolder(itemBinding.root)

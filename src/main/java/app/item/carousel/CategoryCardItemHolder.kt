/*
 * Holds a category card and the change callback handed to it, and exposes both unchanged as
 * read-only properties.
 */
package app.item.carousel

import app.info.ItemChangedCallback
import app.ui.binding.CategoryCardItemBinding
import com.app.tgtg.model.remote.item.response.CategoryCard

class CategoryCardItemHolder(
    categoryCard: CategoryCard,
    itemBinding: CategoryCardItemBinding,
    itemChangedCallback: ItemChangedCallback,
) {
    val categoryCard = categoryCard
    val itemChangedCallback = itemChangedCallback
}

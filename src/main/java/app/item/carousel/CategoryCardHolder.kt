/*
 * Holds a category card and its change callback as read-only properties, both taken unchanged from
 * the constructor.
 */
package app.item.carousel

import app.info.ItemChangedCallback
import app.ui.binding.TitleCardBinding
import com.app.tgtg.model.remote.item.response.CategoryCard

class CategoryCardHolder(
    categoryCard: CategoryCard,
    itemBinding: TitleCardBinding,
    itemChangedCallback: ItemChangedCallback,
) {
    val categoryCard = categoryCard
    val itemChangedCallback = itemChangedCallback
}

/*
 * Pairs a base item with the change callback passed to the constructor, and exposes both as
 * read-only properties.
 */
package app.item.carousel

import app.info.ItemChangedCallback
import app.ui.binding.CardBaseBinding
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2

class BaseItemHolder(
    itemMnuV2: BaseItemMnuV2,
    itemBinding: CardBaseBinding,
    itemChangedCallback: ItemChangedCallback,
) {
    val item = itemMnuV2
    val itemChangedCallback = itemChangedCallback
}

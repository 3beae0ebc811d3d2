/*
 * Holds an item and a change callback, either of which may be null, so callers must check before
 * use.
 */
package app.item.carousel

import app.info.ItemChangedCallback
import app.ui.binding.TagCardBinding
import com.app.tgtg.model.remote.item.response.ItemMnuV2

class ItemCardHolder(
    item: ItemMnuV2?,
    itemBinding: TagCardBinding,
    callback: ItemChangedCallback?,
    isCategory: Boolean,
) {
    val item = item
    val itemChangedCallback = callback
}

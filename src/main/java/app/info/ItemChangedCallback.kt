package app.info

import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Hears what happens to the items of a list: an item changed elsewhere (e.g. was made a
 * favourite), an item card was tapped, the shop's story card was tapped.
 */
interface ItemChangedCallback {
    fun onItemChanged(item: BasicItem)

    fun onItemClicked(item: BaseItemMnuV2) {}

    fun onStoryClicked() {}
}

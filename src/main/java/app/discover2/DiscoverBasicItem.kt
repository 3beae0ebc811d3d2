package app.discover2

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The item a discover item row shows.
 */
class DiscoverBasicItem(private val basicItem: BasicItem) {
    fun getItem(): BasicItem = basicItem
}

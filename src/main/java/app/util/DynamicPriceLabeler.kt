package app.util

import com.app.tgtg.model.remote.item.BasicItemInformation

/**
 * Gives the label an item card shows for the item's dynamic price, or null for none.
 */
fun interface DynamicPriceLabeler {
    fun label(information: BasicItemInformation): String?
}

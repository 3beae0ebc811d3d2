package app.info

import com.app.tgtg.model.remote.item.response.BasicItem

/** Hears that an item shown in a list changed (e.g. was made a favourite). */
fun interface ItemChangedCallback {
    fun onItemChanged(item: BasicItem)
}

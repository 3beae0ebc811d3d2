package utils

import com.app.tgtg.model.remote.item.response.BasicItem

/** True when the item screen's bottom bar changes for this item: a sold-out item shows another bar. */
fun BasicItem.needsBottomNavAdjustment(): Boolean = itemsAvailable <= 0

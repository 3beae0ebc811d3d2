package com.app.tgtg.activities.tabdiscover.model.buckets

/**
 * Referral countdown row: [quantity] days left, or [emptyQuantity] hours when no full day is left.
 */
class QuantityRow(val quantity: Int, val emptyQuantity: Int) : DiscoverRow() {
    override fun getLayoutFile(): Int = 2131558602
}

/*
 * Discover row that carries an untyped list of items and one fixed layout resource.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

class ItemsRow(val items: List<Any>) : DiscoverRow() {
    override fun getLayoutFile(): Int = 2131558577
}

/*
 * Holds an optionally named list of discover rows and keeps the list passed in, so addRow appends
 * to the caller's list as well.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

class DiscoverRowList(
    rows: MutableList<DiscoverRow>,
    val name: String?
) {
    val rows: MutableList<DiscoverRow> = rows

    fun addRow(discoverRow: DiscoverRow) {
        rows.add(discoverRow)
    }
}

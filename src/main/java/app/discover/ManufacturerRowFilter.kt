/*
 * Predicate that DiscoverCallback2 passes to removeIf to drop rows whose isManufacturer() is true.
 */
package app.discover

import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

internal object ManufacturerRowFilter : Function1<DiscoverRow, Boolean> {
    override fun invoke(row: DiscoverRow): Boolean {
        return row.isManufacturer()
    }
}

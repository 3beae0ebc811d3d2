/*
 * Routes a tapped BasicItem from a multi-store map view. Kind 0 calls the view's item-card
 * callback, and any other kind calls its store-card callback.
 */
package app.manufacturer

import com.app.tgtg.activities.main.fragments.browse.ui.MapMultipleStoreItemView
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlin.jvm.internal.Lambda

class MapItemClickLambda(
    val mapView: MapMultipleStoreItemView,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    private fun handleItemClick(item: BasicItem) {
        when (kind) {
            0 -> {
                mapView.onItemCardClicked?.invoke(item)
            }
            else -> {
                mapView.onStoreCardClicked?.invoke(item)
            }
        }
    }

    /**
     * A null callback makes the call do nothing.
     */
    override fun invoke(p1: Any?): Any = handleItemClick(p1 as BasicItem)
}

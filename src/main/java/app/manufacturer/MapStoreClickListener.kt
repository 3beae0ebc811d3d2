/*
 * Click listener for a single-store map view. Kind 0 fires the card callback, any other kind the
 * dismiss callback, and a null callback does nothing.
 */
package app.manufacturer

import android.view.View
import com.app.tgtg.activities.main.fragments.browse.ui.MapSingleStoreItemView

class MapStoreClickListener(
    val storeView: MapSingleStoreItemView,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                storeView.onCardClicked?.invoke()
            }
            else -> {
                storeView.onDismissClicked?.invoke()
            }
        }
    }
}

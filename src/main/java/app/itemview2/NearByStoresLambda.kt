/*
 * One (Any?) -> Unit class serving two roles on a NearByStoresModuleViewExp, chosen by kind, in
 * each case relaying its argument to whichever listener the view holds at call time.
 */
package app.itemview2

import app.tracking.DiscoverImpression
import app.discover.DiscoverItem
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp

// Kind 0 forwards impressions, any other kind forwards favorite clicks.
class NearByStoresLambda(private val view: NearByStoresModuleViewExp, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A wrong argument type throws ClassCastException here, while a null listener on
                // the view makes the call a no-op.
                val impression = arg as DiscoverImpression
                view.impressionListener?.invoke(impression)
            }
            else -> {
                val item = arg as DiscoverItem
                view.onFavoriteClick?.invoke(item)
            }
        }
    }
}

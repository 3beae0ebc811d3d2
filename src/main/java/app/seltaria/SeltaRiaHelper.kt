package app.seltaria

import android.app.Activity
import app.di.ActivityNavigator
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/** Opens flash-sale items from a list shown in [activity]; [source] names that list. */
class SeltaRiaHelper(val activity: Activity, val source: String?) {

    companion object {
        /** Opens [item]; [fromFavorites] tells that the favourites list was tapped. */
        @JvmStatic
        fun onItemClicked(helper: SeltaRiaHelper, item: SeltaRiaItem, fromFavorites: Boolean) {
            ActivityNavigator.start(
                SeltaRiaItemActivity::class.java,
                helper.activity,
                item.information.itemId,
                fromWhere = if (fromFavorites) "FAVORITES" else helper.source,
            )
        }
    }
}

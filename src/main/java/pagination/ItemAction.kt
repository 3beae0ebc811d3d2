package pagination

import android.view.View
import app.favorites.FavoriteItemWrapper
import app.favorites.setSeenReferralFavorites
import app.auth2.PreferencesManager
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Small actions of the favourites screen, by [kind]: 4 tells whether a row shows the item
 * [target] (to take it off the list), 5 closes the referral card [target] for good.
 */
class ItemAction(private val target: Any, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = when (kind) {
        4 -> {
            val item = target as BasicItem
            value is FavoriteItemWrapper && value.item?.information?.itemId == item.information.itemId
        }
        else -> {
            PreferencesManager.setSeenReferralFavorites()
            (target as View).visibility = View.GONE
            true
        }
    }
}

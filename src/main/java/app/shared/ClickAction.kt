package app.shared

import android.view.View
import app.discover.DiscoverFragment
import app.itemlist.CardItemViewHolder
import app.itemlist.FavoriteItemAdapter
import app.ui.binding.PanicBannerBinding
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Callback shared by a few lists and banners; [kind] with the type of [target] picks what it does:
 * 28 on the panic banner closes it for this session, 28 on a flash sale card toggles its item's
 * favourite state, 29 on a card shows the item's new favourite state.
 */
class ClickAction(private val kind: Int, private val target: Any, private val data: Any?) : (Any?) -> Unit {

    constructor(target: Any, kind: Int) : this(kind, target, null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            28 -> when (target) {
                is PanicBannerBinding -> {
                    target.panicBanner.visibility = View.GONE
                    (data as DiscoverFragment).discoverViewModel.userRepository.panicShown = true
                }
                is FavoriteItemAdapter -> target.item?.let { (target.changeFavorite as (BasicItem) -> Unit)(it) }
            }
            29 -> (target as CardItemViewHolder).favoriteButton.setFavorite(value as Boolean, true, false)
        }
    }
}

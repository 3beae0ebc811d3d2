package app.discover

import app.discover.rows.DiscoverViewModel
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Toggles the favourite state of a feed item: on success the item (and its card) shows the new
 * state, the favourites widgets are refreshed and the feed is reloaded so the favourites bucket
 * follows.
 */
class DiscoverItemCoroutine(
    private val viewModel: DiscoverViewModel,
    private val item: DiscoverItem,
    private val listener: FavoritesForSaleListener?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val basicItem = item as? BasicItem ?: return
        val favorite = !basicItem.favorite
        viewModel.discoverRepository.toggleFavorite(basicItem, favorite).onSuccess {
            basicItem.changeFavorite(favorite)
            viewModel.widgetUpdater.updateAllWidgets()
            viewModel.fetchDiscover(true, listener)
        }
    }
}

package app.itemview

import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Flips the favourite state of [item] through the view model. */
class ToggleFavoriteTask(
    private val viewModel: ItemDetailsViewModel,
    private val item: BasicItem,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onFavoriteClicked(item)
    }
}

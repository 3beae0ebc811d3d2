package app.itemview

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs once the bottom bar has slid in: tells the screen its buy button may be used. */
class CarouselEntry(
    private val viewModel: ItemDetailsViewModel,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.itemUpdates.emit(true)
    }
}

/*
 * Fetches an item through paymentRepository. On success it saves the item, then currentItem(),
 * under the same "item" key, so the last save is the one kept. On failure it calls
 * timerModel.onError, and the Result is returned unchanged.
 */
package app.checkout2

import com.app.tgtg.model.remote.item.response.BasicItem

internal suspend fun CheckoutViewModel.loadItem(itemId: String?): Result<BasicItem?> {
    val outcome = paymentRepository.fetchItem(itemId)
    outcome.onSuccess { basicItem ->
        stateHandle.save(basicItem, "item")
        stateHandle.save(currentItem(), "item")
    }
    outcome.onFailure { err ->
        timerModel.onError(err)
    }
    return outcome
}

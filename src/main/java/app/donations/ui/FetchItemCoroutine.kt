package app.donations.ui

import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Loads the item with the given id and, on success, stores it as the view model's donation.
 */
suspend fun fetchItem(viewModel: DonationViewModel, itemId: String): Result<BasicItem> {
    // The donation is stored only on success. A failure leaves it unset and is returned to the
    // caller.
    return viewModel.apiService.getItem(itemId, ItemRequest(), null, null)
            .onSuccess {
                viewModel.donation = it
            }
}

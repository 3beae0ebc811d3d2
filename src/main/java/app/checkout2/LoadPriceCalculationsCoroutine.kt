/*
 * Requests price specifications for the current item, marking the call as address validation once
 * a previous calculation is saved; throws if there is no item.
 */
package app.checkout2

import com.app.tgtg.model.remote.payment.PriceSpecifications

internal class LoadPriceCalculationsCoroutine(
    private val viewModel: CheckoutViewModel
) {
    suspend fun load() = viewModel.orderRepository.getPriceSpecifications(
        itemId = viewModel.getItem()!!.information.itemId,
        isAddressValidation = viewModel.savedStateHandle.get<PriceSpecifications>("priceCalculations") != null
    )
}

/*
 * Loads the item's extended price specification and stores it. It then pushes the voucher amount,
 * stock limit and refreshed data, all inside the loading flag.
 */
package app.checkout2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CheckoutViewModel.PriceSpecificationLoadJob(scope: CoroutineScope) {
    val deferred = scope.async {
        isLoadingState.emit(true)
        paymentRepository.getExtendedPriceSpecifications(
            item!!.information.itemId,
            quantity,
            selectedQuantity
        )
    }

    this.priceSpecification = deferred.await()
    
    this.errorState.emit(this.priceSpecification?.totalVoucherAmountAvailable)
    this.priceSpecification?.maxItemQuantityCount?.let {
        this.stockLimit = it
    }
    
    CheckoutViewModel.refreshData(this)
    this.isLoadingState.emit(false)
}

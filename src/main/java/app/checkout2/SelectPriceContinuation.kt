/*
 * Picks the price specification whose quantity equals count.flow.value and publishes it to
 * messageState, together with a flag on satispayState. When the pickup is confirmed the list comes
 * from timer.flow.value. Otherwise isVoucherChecked chooses between the voucher and no-voucher
 * lists of this.priceSpecification.
 */
package app.checkout2

import com.app.tgtg.model.remote.payment.PriceSpecification

internal suspend fun CheckoutViewModel.selectPriceSpecification() {
    val isPickupConfirm = isPickupConfirmed

    // Cases are tested in order, so a confirmed pickup ignores the voucher flag. A null list or no
    // matching quantity gives null.
    val priceSpecification: PriceSpecification? = when {
        isPickupConfirm -> {
            val latestPriceSpecs = timer.flow.value
            var result: PriceSpecification? = null
            for (element in latestPriceSpecs.orEmpty()) {
                if (element.quantity == count.flow.value) {
                    result = element
                    break
                }
            }
            result
        }

        isVoucherChecked.flow.value -> {
            val priceSpecificationsVoucher =
                this.priceSpecification?.priceSpecificationsVoucher?.firstOrNull { it.quantity == count.flow.value }
            priceSpecificationsVoucher
        }

        else -> {
            val priceSpecificationsNoVoucher =
                this.priceSpecification?.priceSpecificationsNoVoucher?.firstOrNull { it.quantity == count.flow.value }
            priceSpecificationsNoVoucher
        }
    }

    val currentVoucherChecked = isVoucherChecked.flow.value
    if (currentVoucherChecked) {
        // The flag is true only for a voucher price whose total is exactly 0 minor units. A null
        // specification compares null with 0L and gives false.
        satispayState.emit(priceSpecification?.total?.minorUnits == 0L)
    } else if (!currentVoucherChecked) {
        satispayState.emit(false)
    }

    // This may emit null when nothing matched.
    messageState.emit(priceSpecification)
}

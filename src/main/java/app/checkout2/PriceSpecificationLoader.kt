/*
 * Emits to timerState price specifications for counts one to three, each totalling the item's
 * price times its count, then calls refreshData. With no price, the list is empty.
 */
package app.checkout2

import com.app.tgtg.model.remote.payment.PriceSpecification

internal suspend fun CheckoutViewModel2.PriceSpecificationLoader() {
    val list = mutableListOf<PriceSpecification>()
    repeat(3) { idx ->
        val unit = getItem()?.information?.itemPrice ?: return@repeat
        list += PriceSpecification(
            priceItems = listOf(),
            conditionalFee = null,
            count = idx + 1,
            total = unit.multiply(idx + 1),
        )
    }
    timerState.emit(list)
    refreshData()
}

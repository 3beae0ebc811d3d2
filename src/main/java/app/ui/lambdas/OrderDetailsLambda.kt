/*
 * Bundles the inputs of an order summary screen, namely price values, the pickup interval, store
 * details, a maximum quantity, tip, payment, address and phone values, two h0_2 states and many
 * callbacks, and on each call forwards them with the composer and four adjusted repaint values to
 * orderSummary. Every field is a private val set at construction, so the object holds nothing that
 * changes between calls.
 */
package app.ui.lambdas

import T.Composer
import T.h0_2
import T.t_2
import app.ui.orderSummary
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.user.requests.UserAddress

class OrderDetailsLambda(
    private val priceSpec: PriceSpecification,
    private val priceRow: Int,
    private val displayAmount: Price,
    private val pickupInterval: PickupInterval,
    private val storeName: String,
    private val storeAddress: String,
    private val itemPrice: String,
    private val onEdit: () -> Unit,
    private val maxQuantity: Int,
    private val onIncrement: () -> Unit,
    private val onDecrement: () -> Unit,
    private val onTip: (Any?) -> Unit,
    private val onPay: () -> Unit,
    private val onSlot: () -> Unit,
    private val onSchedule: () -> Unit,
    private val onDone: () -> Unit,
    private val paymentSpec: PaymentMethods,
    private val onAlternative: (Any?) -> Unit,
    private val tipChecked: Boolean,
    private val separateProfile: Boolean,
    private val saveAddress: String,
    private val saveCard: String,
    private val savePhone: String,
    private val addressIndex: UserAddress,
    private val tip: String,
    private val payWithToken: Boolean,
    private val selectAddress: Boolean,
    private val selectCard: Boolean,
    private val phone: String,
    private val pickupState: h0_2,
    private val tipState: h0_2,
    private val onPaymentClick: () -> Unit,
    private val repaint1: Int,
    private val repaint2: Int,
    private val repaint3: Int,
    private val repaint4: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, buildConfig: Int) {
        // Only repaint1 gets the low bit forced on: a repaint1 of 6 becomes 7 before t_2.o0, while
        // repaint2 to repaint4 go in unchanged, so 6 stays 6.
        val r1 = t_2.o0(repaint1 or 1)
        val r2 = t_2.o0(repaint2)
        val r3 = t_2.o0(repaint3)
        val r4 = t_2.o0(repaint4)
        val x = composer
        val x1 = onPaymentClick
        // Arguments are positional and must match orderSummary's parameter order exactly;
        // onPaymentClick and the composer come after tipState and before r1 to r4, and reordering
        // fields or arguments would silently swap values of the same type, such as the many () ->
        // Unit callbacks or String fields.
        orderSummary(
            priceSpec,
            priceRow,
            displayAmount,
            pickupInterval,
            storeName,
            storeAddress,
            itemPrice,
            onEdit,
            maxQuantity,
            onIncrement,
            onDecrement,
            onTip,
            onPay,
            onSlot,
            onSchedule,
            onDone,
            paymentSpec,
            onAlternative,
            tipChecked,
            separateProfile,
            saveAddress,
            saveCard,
            savePhone,
            addressIndex,
            tip,
            payWithToken,
            selectAddress,
            selectCard,
            phone,
            pickupState,
            tipState,
            x1,
            x,
            r1,
            r2,
            r3,
            r4
        )
    }
}

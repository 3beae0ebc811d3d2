/*
 * Holds the inputs of a payment summary, namely payment methods, the price specification, order
 * items, pickup and store details, three Boolean flags, callbacks and one h0_2 state, and forwards
 * them with the composer and two adjusted repaint values to orderSummary, using a shorter argument
 * list than OrderDetailsLambda.
 */
package app.ui.lambdas

import T.Composer
import T.h0_2
import T.t_2
import app.ui.orderSummary
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceSpecification

class PaymentSummaryLambda(
    private val paymentMethods: PaymentMethods,
    private val priceSpecification: PriceSpecification,
    private val orderItems: List<*>,
    private val onOrderCreated: () -> Unit,
    private val pickupInterval: PickupInterval,
    private val storeName: String,
    private val storeAddress: String,
    private val collectoryMode: Boolean,
    private val isLoading: Boolean,
    private val isSuccess: Boolean,
    private val onBack: () -> Unit,
    private val onOrderSuccess: (Any?) -> Unit,
    private val paymentMethodState: h0_2,
    private val onPaymentMethodSelected: () -> Unit,
    private val repaint1: Int,
    private val repaint2: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // repaint1 gets its low bit set, so 2 becomes 3, while repaint2 reaches t_2.o0 as is.
        val r1 = t_2.o0(repaint1 or 1)
        val r2 = t_2.o0(repaint2)
        val x1 = paymentMethodState
        val x2 = onPaymentMethodSelected
        // The composer p1 goes after onPaymentMethodSelected and before r1 and r2; this order must
        // match orderSummary's parameters.
        orderSummary(
            paymentMethods,
            priceSpecification,
            orderItems,
            onOrderCreated,
            pickupInterval,
            storeName,
            storeAddress,
            collectoryMode,
            isLoading,
            isSuccess,
            onBack,
            onOrderSuccess,
            x1,
            x2,
            p1,
            r1,
            r2
        )
    }
}

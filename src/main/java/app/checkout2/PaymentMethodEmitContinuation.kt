/*
 * Emits the given payment methods, which may be null, as the selected method.
 */
package app.checkout2

import com.app.tgtg.model.remote.payment.PaymentMethods

class PaymentMethodEmitContinuation(
    private val viewModel: CheckoutViewModel2,
    private val methods: PaymentMethods?,
) {
    suspend fun run() {
        viewModel.emitSelectedMethod(methods)
    }
}

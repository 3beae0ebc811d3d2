/*
 * Creates the payments for an order, then either waits on a single payment or stores several
 * payments and refreshes the order.
 */
package app.checkout2

import app.payment2.Thrown
import com.app.tgtg.model.remote.order.Payments

private suspend fun paymentResponseContinuation(viewModel: PaymentViewModel, orderId: String, payments: List<Payments>) {
        val multiPaymentResult = viewModel.paymentRepository.createMultiPayment(orderId, payments)
        val throwable = multiPaymentResult.exceptionOrNull()
        if (throwable != null) {
            // The error is emitted wrapped in Thrown, and the order is reported as failed.
            viewModel.errorState.emit(Thrown(throwable))
            viewModel.onPaymentFailed(orderId)
        } else {
            val multiPaymentV8 = multiPaymentResult.getOrThrow()
            if (!multiPaymentV8.hasMultiplePayments) {
                // This reads index 0, so the single-payment branch expects a non-empty list.
                val str = multiPaymentV8.payments[0].paymentId
                viewModel.setPaymentId(str)

                val result = viewModel.waitForPayment(str)

                // A false result shows nothing here.
                if (result) {
                    viewModel.showPaymentSuccess(orderId)
                }
            } else {
                viewModel.payments.addAll(multiPaymentV8.payments)

                viewModel.refreshOrder(orderId)
            }
        }
    }

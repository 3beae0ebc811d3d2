/*
 * Clears an ImpressionEntity built from the saved payment method identifier in biometricsResponse
 * and the order id.
 */
package app.checkout2

import app.request.ImpressionEntity

class BiometricsSaveJob(
    private val viewModel: OrderViewModel,
    private val orderId: String,
) {

    suspend fun run() {

        // Both non-null assertions throw if biometricsResponse or its identifier is still null
        // when run is called.
        viewModel.paymentRepository.clearAll(
            ImpressionEntity(
                viewModel.biometricsResponse!!.savedPaymentMethodIdentifier!!,
                orderId
            )
        )
    }
}

/*
 * Unregisters a saved payment by pairing the biometrics response's identifier with the given one,
 * and both force-unwrapped values must be non-null.
 */
package app.checkout2

import app.request.ImpressionEntity

suspend fun PaymentViewModel.SavedPaymentRegistrationJob(savedPaymentMethodIdentifier: String) {
    this.paymentRepository.unregisterPayment(
        ImpressionEntity(
            this.biometricsResponse!!.savedPaymentMethodIdentifier!!,
            savedPaymentMethodIdentifier
        )
    )
}

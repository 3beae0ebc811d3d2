package consent

import app.order.widgets.TrackingConsentViewModel

/**
 * Applies the stored consent to tracking when the consent screen is opened at app start.
 */
suspend fun syncRoutine(viewModel: TrackingConsentViewModel) {
    viewModel.applyConsent()
}

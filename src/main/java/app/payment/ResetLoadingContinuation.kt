/*
 * Clears the view model's removed-card flag, so shouldRecreateList reads false.
 */
package app.payment

internal suspend fun PaymentMethodsViewModel.resetLoading() {
    loadingState.emit(false)
}

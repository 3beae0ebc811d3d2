/*
 * Emits false on loadingFlow, marking loading as finished.
 */
package app.actions

suspend fun SurpriseBagOrderViewModel.clearLoadingCoroutine() {
    loadingFlow.emit(false)
}

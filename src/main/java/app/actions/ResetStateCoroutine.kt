/*
 * Drops pendingOrder, then emits false on resetState to signal the cleared state.
 */
package app.actions

suspend fun SurpriseBagOrderViewModel.resetStateCoroutine() {
    pendingOrder = null
    resetState.emit(false)
}

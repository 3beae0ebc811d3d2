/*
 * Emits false on resetFlag, clearing the flag for its collectors.
 */
package app.actions

suspend fun SurpriseBagOrderViewModel.resetFlagCoroutine() {
    resetFlag.emit(false)
}

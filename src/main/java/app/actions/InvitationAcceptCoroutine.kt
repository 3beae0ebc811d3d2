/*
 * Accepts the invitation held in invitation. On success it emits the accepted result and launches
 * activateOrderCoroutine. An UNAUTHORIZED ApiException sets unauthorized and reports the error
 * screen, and any other failure goes to errors.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun SurpriseBagOrderViewModel.invitationAcceptCoroutine() {
    val id = invitation.value?.id
    if (id == null) return
    isLoading.emit(true)
    val result = invitationRepository.acceptInvitation(id)
    if (result.isSuccess) {
        acceptedInvitation.emit(result.getOrThrow())
        // This runs in its own coroutine, so this function returns without waiting for activation
        // to finish.
        viewModelScope.launch { activateOrderCoroutine(this@invitationAcceptCoroutine) }
    } else {
        val exception = result.exceptionOrNull()
        if (exception != null) {
            if (exception is ApiException && exception.code == "UNAUTHORIZED") {
                unauthorized.emit(true)
                showScreen(TrackingEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
            } else {
                errors.emit(exception)
            }
            isLoading.emit(false)
        }
    }
}

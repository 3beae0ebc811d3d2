/*
 * Resolves which invitation to show, preferring a pending identifier over the saved "ORDERID"
 * argument. With neither present it returns at once without touching loading. A fetched invitation
 * is published and its order loaded by external id.
 */
package app.actions

import app.network.ApiException

internal suspend fun SurpriseBagOrderViewModel.resolveInvitation() {
    val invitationIdentifier = pendingInvitationId
    if (invitationIdentifier != null) {
        orderSource.fetchByIdentifier(invitationIdentifier)
        loadingSignal.emit(false)
        return
    }
    val invitationId = savedStateHandle.get<String>("ORDERID") ?: return

    loadingSignal.emit(true)
    val result = invitationRepository.fetchInvitation(invitationId)
    if (result.isSuccess) {
        val invitation = result.getOrThrow()
        acceptedInvitation.emit(invitation)
        loadOrderForInvitation(invitationId = invitation.externalId)
    }

    // A successful fetch has no exception, so it returns here with loading left as is.
    val error = result.exceptionOrNull() ?: return

    // Only "ENTITY_NOT_FOUND_IN_REGION" counts as not-found here.
    if (error is ApiException && error.errorCode == "ENTITY_NOT_FOUND_IN_REGION") {
        notFoundSignal.emit(true)
    } else {
        errorState.emit(error)
    }
    loadingSignal.emit(false)
}

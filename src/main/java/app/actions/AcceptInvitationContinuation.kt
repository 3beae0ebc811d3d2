/*
 * Accepts an invitation through the invitation repository and drives the view model's flows with
 * the outcome. On success it clears the in-progress flag, publishes the accepted invitation, loads
 * its order as the collector and records two tracking events. On failure it signals not-found or
 * an error, then ends loading and closes the signal.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.network.ApiException
import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.invitation.Invitation
import kotlinx.coroutines.launch

internal suspend fun SurpriseBagOrderViewModel.acceptInvitation(invitation: Invitation) {
    showSignal.emit(SignalState.ShowSignal)

    val result = invitationRepository.acceptInvitation(invitation.externalId)

    if (result.isSuccess) {
        val acceptedInvitation = result.getOrThrow()
        invitationInProgress = false

        this.acceptedInvitation.emit(acceptedInvitation)

        // Load the accepted invitation's order.
        viewModelScope.launch {
            // Launched in viewModelScope so this function returns without waiting for the order to
            // load.
            loadOrder(
                orderId = acceptedInvitation.id,
                isCollector = true,
            )
        }

        // Track accepted invitation
        track(
            TrackingEvent.ACTION_INVITATION_ACCEPTED,
            mapOf(EventParam.ORDER_ID to acceptedInvitation.relatedEntityId)
        )
        track(TrackingEvent.BRAZE_ACTION_DELEGATION_COLLECTOR_ACCEPTED, null)
    } else {
        // A non-success result is expected to carry an exception, so the assertion relies on that.
        val error = result.exceptionOrNull()!!
        // Only the exact code "ENTITY_NOT_FOUND" counts as not-found; any other failure, including
        // non-API exceptions, goes to errorState.
        if (error is ApiException && error.errorCode == "ENTITY_NOT_FOUND") {
            notFoundSignal.emit(true)
        } else {
            errorState.emit(error)
        }
        loadingSignal.emit(false)
        showSignal.emit(SignalState.CloseSignal)
    }
}

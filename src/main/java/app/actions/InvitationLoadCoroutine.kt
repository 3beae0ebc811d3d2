/*
 * Resolves a deep-linked invitation against the current user and routes it to one of the view
 * model's flows. Loading is raised at the start, and every outcome emits false again once its
 * branch has run.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.tracking.TrackingEvent
import com.app.tgtg.model.remote.invitation.InvitationState
import kotlinx.coroutines.launch

/**
 * Fetches an invitation from a deep link, then either shows it, opens the related order,
 * starts loading the delegated order, or reports not-found, region and other errors.
 */
internal suspend fun SurpriseBagOrderViewModel.loadInvitation(invitationId: String) {
  loading.emit(true)
  invitationRepository.getInvitationFromDeeplink(invitationId)
    .onSuccess { result ->
      if (result.invitation?.state == InvitationState.PENDING) {
        // A pending invitation sent by the current user opens the related order instead of showing
        // the invite.
        if (result.invitation.sender == userSession.currentUser().userId) {
          openRelatedOrder(result.invitation.relatedEntityId)
        } else {
          invitationLoaded.emit(result)
        }
      } else if (
        result.invitation?.recipient == null ||
        result.invitation.recipient != userSession.currentUser().userId
      ) {
        // Reached when the invitation is not pending and the current user is not its recipient;
        // the sender check chooses between not-found and the related order.
        if (
          result.invitation?.sender == null ||
          result.invitation.sender != userSession.currentUser().userId
        ) {
          notFound.emit(true)
          trackEvent(TrackingEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
        }
        else {
          openRelatedOrder(result.invitation.relatedEntityId)
        }
      } else {
        val id = result.invitation.id
        // Launched in the view model scope, so the flags below are cleared and loading is emitted
        // false without waiting for the delegated order to load.
        viewModelScope.launch {
          delegateOrder(id, forceRefresh = false)
        }
        isDelegating = false
        isRedeemed = false
      }
      loading.emit(false)
    }
    .onFailure { error ->
      when (error) {
        is ApiException -> {
          when (error.code) {
            "ENTITY_NOT_FOUND_IN_REGION" -> {
              regionMismatch.emit(true)
              trackEvent(TrackingEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
              loading.emit(false)
            }

            "ENTITY_NOT_FOUND" -> {
              notFound.emit(true)
              loading.emit(false)
            }

            else -> {
              errors.emit(error)
              loading.emit(false)
            }
          }
        }

        else -> {
          errors.emit(error)
          loading.emit(false)
        }
      }
    }
}

package app.actions

import com.app.tgtg.model.remote.order.OrderState
import app.tracking.TrackingEvent
import kotlinx.coroutines.delay

/**
 * Loads the order behind an invitation. With [forceRefresh], the order is marked as delegated
 * locally while the refresh state is shown.
 */
internal suspend fun SurpriseBagOrderViewModel.delegateOrder(
  orderId: String,
  forceRefresh: Boolean
) {
  loading.emit(true)
  invitationRepository.getOrderForInvitation(orderId)
    .onSuccess { order ->
      if (!forceRefresh) {
        orderChanges.emit(order)
      } else {
        bagRefreshed.emit(OrderRefreshStarted)
        // Only the emitted and stored copy is marked COLLECTION_DELEGATED; applyOrder below still
        // gets the state the server returned.
        val fakeState = order.copy(state = OrderState.COLLECTION_DELEGATED)
        orderRepository.updateOrder(fakeState)
        orderChanges.emit(fakeState)
        // Keeps the refresh state on screen for two seconds before signalling that it has
        // finished.
        delay(2000)
        bagRefreshed.emit(OrderRefreshFinished)
      }
      applyOrder(order)
      loading.emit(false)
    }
    .onFailure { error ->
      when ((error as? ApiException)?.code) {
        "UNAUTHORIZED" -> {
          // Shows the not-found state and tracks the invitation error screen.
          notFound.emit(true)
          // An UNAUTHORIZED code is shown as not-found, not as a general error.
          trackEvent(TrackingEvent.SCREEN_ERROR_INVITATION_RECEIVED, null)
          loading.emit(false)
        }
        else -> {
          errors.emit(error)
          loading.emit(false)
        }
      }
    }
}

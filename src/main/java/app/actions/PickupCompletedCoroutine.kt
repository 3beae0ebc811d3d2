/*
 * Redeems an order through the order repository and, on success, publishes the returned order and
 * state, marks it redeemed in the local cache, sends two tracking events and may add loyalty
 * stamps to the current user's card. A failure clears loading and emits the error to failureFlow.
 * Loading is raised before the call and cleared on either outcome.
 */
package app.actions

import app.tracking.TrackingEvent
import app.tracking.TrackingParam

import androidx.lifecycle.viewModelScope

import app.auth2.PreferencesManager

import kotlinx.coroutines.launch

class PickupCompletedCoroutine(
    private val viewModel: SurpriseBagOrderViewModel,
    private val orderId: String,
    private val method: String
) {

    suspend operator fun invoke() {

        viewModel.loadingFlag.emit(true)

        // The second argument to redeemOrder is always null here.
        viewModel.orderRepository.redeemOrder(orderId, null)
            .onSuccess { result ->

                viewModel.ordersSharedFlow.emit(result)

                viewModel.stateFlow.emit(result.state)
                viewModel.loadingFlag.emit(false)
                viewModel.ordersLocalCache.markRedeemedOrders(result)

                viewModel.eventTrackingManager.track(
                    TrackingEvent.OTHER_PURCHASE_COLLECTED,
                    mapOf(
                        TrackingParam.ITEM_TYPE to result.orderType,
                        TrackingParam.COLLECTION_TYPE to viewModel.collectionType(),
                        TrackingParam.PICKUP_WINDOW_START_SECOND to result.pickupInterval?.pickupWindowStartSecond,
                        TrackingParam.ORDER_ID to result.orderId,
                        TrackingParam.STATE to result.state,
                        TrackingParam.METHOD to method
                    )
                )
                viewModel.eventTrackingManager.track(TrackingEvent.CORE_PICKUP_COMPLETED)

                with(viewModel.userRepository) {
                    // Stamps are added only when the user has a loyalty card, the business mode
                    // setting is off, and fewer than 9 stamps are held.
                    if (
                        currentUser().mobileUserLoyaltyCard != null &&
                        !PreferencesManager.settings.getBoolean("isBusinessMode", false) &&
                        loyaltyStampCount() < 9
                    ) {
                        // A loyalty card holds at most 9 stamps
                        val loyaltyStamps = (loyaltyStampCount() + (viewModel.order.value?.quantity ?: 0)).coerceAtMost(9)

                        // loyaltyUpdated stops a repeat success from writing the stamps twice.
                        // Example: 7 stamps and an order quantity of 3 give min(10, 9) = 9; with
                        // no current order the quantity counts as 0.
                        if (!viewModel.loyaltyUpdated) {
                            currentUser().mobileUserLoyaltyCard?.loyaltyStamps = loyaltyStamps
                            viewModel.loyaltyUpdated = true
                        }
                        // The reset continuation is launched whenever the conditions above hold,
                        // even when loyaltyUpdated was already true.
                        viewModel.viewModelScope.launch { ResetFlagAfterDelayContinuation(viewModel)() }
                    }
                }

            }
            .onFailure { error ->
                viewModel.loadingFlag.emit(false)
                viewModel.failureFlow.emit(error)
            }
    }
}

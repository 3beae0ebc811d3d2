/*
 * Wraps one integer action code as a no-argument callback for an invitation held in a Compose
 * state. The state's value is read only when the callback runs, so the callback sees whatever
 * invitation is current at that moment.
 */
package app.actions

import androidx.compose.runtime.MutableState as MutableColorState
import app.tracking.EventParam
import app.tracking.TrackingEvent
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse

/** Invitation actions: 0 declines (goes back and tracks it), 1 opens the order,
 * any other value opens the store. */
internal class InvitationActionLambda(
  private val activity: SurpriseBagOrderActivity,
  private val invitationState: MutableColorState<InvitationFromDeeplinkResponse?>,
  private val action: Int
) : () -> Unit {
  /**
   * Fixes the action at 2, which falls to the else branch, so this callback opens the store.
   */
  constructor(
    invitationState: MutableColorState<InvitationFromDeeplinkResponse?>,
    activity: SurpriseBagOrderActivity
  ) : this(activity, invitationState, 2)

  override fun invoke() {
    when (action) {
      0 -> {
        // Goes back first and then tracks the event; the tracked order id may be null.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.viewModel.trackEvent(
          TrackingEvent.ACTION_INVITATION_DECLINED,
          mapOf(EventParam.ORDER_ID to invitationState.value?.invitation?.relatedEntityId)
        )
      }
      1 -> {
        SurpriseBagOrderActivity.launchOrder(
          activity,
          null,
          invitationState.value?.orderData
        )
      }
      else -> {
        val storeId = invitationState.value?.orderData?.storeInfo?.storeId
        // If any link from the invitation to the store id is missing, the callback does nothing.
        if (storeId != null) {
          SurpriseBagOrderActivity.openStore(activity, storeId)
        }
      }
    }
  }
}

/*
 * Click handler for the surprise-bag order dialogs, where the kind passed at construction picks
 * what happens. Most kinds hide the dialog by setting visibleState to false, and several also set
 * activity.dialogHandled. Some kinds start work on the view model's scope through
 * CoroutineLauncher.
 */
package app.actions

import androidx.compose.runtime.MutableState
import errors.ErrorType as ErrorDialogType
import app.scroll.isNetworkConnected
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import app.coroutines.CoroutineLauncher
import androidx.lifecycle.viewModelScope

class SurpriseBagDialogAction(
    private val activity: SurpriseBagOrderActivity,
    private val visibleState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {

    /**
     * Shortcut that builds the dismiss-only handler (kind 3).
     */
    constructor(visibleState: MutableState<Any?>, activity: SurpriseBagOrderActivity) : this(activity, visibleState, 3)

    override fun invoke() {
        when (kind) {
            // Kinds 0 and 4 both confirm and hide the dialog without setting dialogHandled.
            0 -> {
                activity.viewModel.confirm()
                visibleState.value = false
            }
            1 -> {
                activity.viewModel.confirmWithReason("Late_Confirmation")
                visibleState.value = false
                activity.dialogHandled = true
            }
            // Order owners reload the order state, while other users mark the invitation as not
            // collected. Both paths need the cached order, and if it is missing nothing is
            // launched, but the dialog still closes.
            2 -> {
                val sOrderId = activity.viewModel.isOrderOwner
                val viewModel = activity.viewModel
                if (sOrderId) {
                    val order = viewModel.order.value
                    if (order != null) {
                        CoroutineLauncher.launch(viewModel.viewModelScope, block = { OrderStateLoader(viewModel, order).load() })
                    }
                } else {
                    val order = viewModel.order.value
                    val orderId = order?.invitationId
                    // A null invitationId, for example when no order is cached, skips the request.
                    if (orderId != null) {
                        CoroutineLauncher.launch(viewModel.viewModelScope, block = MarkOrderNotCollectedCoroutine(viewModel, orderId))
                    }
                }
                visibleState.value = false
                activity.dialogHandled = true
            }
            3 -> {
                visibleState.value = false
                activity.dialogHandled = true
            }
            4 -> {
                activity.viewModel.confirm()
                visibleState.value = false
            }
            else -> {
                if (!activity.isNetworkConnected()) {
                    visibleState.value = ErrorDialogType.GENERIC
                } else {
                    val viewModel = activity.viewModel
                    val response = viewModel.invitationResponse.value
                    val invitation = response?.invitation
                    if (invitation != null) {
                        CoroutineLauncher.launch(viewModel.viewModelScope, block = FailureResult(viewModel, invitation))
                    }
                }
            }
        }
    }
}

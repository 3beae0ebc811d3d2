/*
 * Composable that forwards an order, its id, a coroutine scope, nine mutable states and the
 * checkout dialog controller to the activity's order screen.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.flow.CheckoutFlowController
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope

@Composable
fun OrderContentRenderer(
    activity: SurpriseBagOrderActivity,
    order: Order,
    orderId: Long,
    scope: CoroutineScope,
    stateA: MutableState<Any?>,
    stateB: MutableState<Any?>,
    stateC: MutableState<Any?>,
    stateD: MutableState<Any?>,
    stateE: MutableState<Any?>,
    stateF: MutableState<Any?>,
    stateG: MutableState<Any?>,
    stateH: MutableState<Any?>,
    stateI: MutableState<Any?>,
    dialogState: CheckoutFlowController
) {
    // The states are passed positionally, so their order here must match the order of the screen
    // function's parameters.
    activity.SurpriseBagOrderScreen(
        order, orderId, scope, stateA, stateB, stateC, stateD, stateE, stateF, stateG, stateH, stateI, dialogState
    )
}

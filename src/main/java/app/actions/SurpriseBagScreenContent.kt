/*
 * A composable that passes the activity, the order and five Boolean states unchanged to the
 * activity's order screen.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order

/**
 * The states are passed as MutableState holders, so the order screen can both read and change
 * them.
 */
@Composable
fun SurpriseBagScreenContent(
    activity: SurpriseBagOrderActivity,
    order: Order,
    stateOne: MutableState<Boolean>,
    stateTwo: MutableState<Boolean>,
    stateThree: MutableState<Boolean>,
    stateFour: MutableState<Boolean>,
    stateFive: MutableState<Boolean>,
) {
    // Recomposes the activity's order screen with the captured states.
    SurpriseBagOrderActivity.OrderScreen(activity, order, stateOne, stateTwo, stateThree, stateFour, stateFive)
}

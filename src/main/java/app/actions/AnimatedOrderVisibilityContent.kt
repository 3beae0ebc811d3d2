/*
 * Composable, called inside an animated-visibility block, that renders the order status banner for
 * one order using the order's type and a visibility flag.
 */
package app.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.badge.ui.CardContent
import app.demographics.compose.DispatchLambda
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope

@Composable
fun AnimatedVisibilityScope.AnimatedOrderVisibilityContent(
    orderId: Long,
    order: Order,
    shouldShow: State<Boolean>,
    scope: CoroutineScope,
    onClick: MutableState<Any?>
) {
    val orderType = order.orderType
    // Reading shouldShow.value here makes this composable recompose whenever that state changes;
    // clicks go through DispatchLambda with the given scope and onClick state.
    CardContent.OrderStatusBanner(orderId, orderType, shouldShow.value, DispatchLambda(14, scope, onClick))
}

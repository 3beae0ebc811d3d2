/*
 * Registers four routes on a navigation graph builder, acting as the builder function handed to a
 * nav host. The order_view route reads the caller's shared mutable states while composing. It
 * always draws a spacer and the order header, then, once an order or an invitation is present,
 * shows invitation content or order details, and overlays the need-to-know sheet while
 * refreshState is true. The other three routes wrap prebuilt content objects in keyed composable
 * lambdas. The caller owns every state and the coroutine scope; they are passed down to the child
 * composables and to the sheet's task action.
 */
package app.actions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.tracking.TrackingEvent
import app.bottominfosheet.NeedToKnowSheet
import app.checkout.ui.LaunchTaskAction
import app.navigation2.RouteContent
import app.obnedor.lambdas.MultiLambda
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope

// Builds the navigation graph of the surprise bag order screen.
class SurpriseBagNavGraph(
    private val activity: com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity,
    private val sharedState: MutableState<Boolean>,
    private val pickupState: MutableState<Boolean>,
    private val bagState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val refreshState: MutableState<Boolean>,
    private val scaffoldState: R.d2_2,
    private val orderState: MutableState<Order?>,
    private val invitationState: MutableState<InvitationFromDeeplinkResponse?>,
    private val navController: NavHostController,
    private val needToKnowState: MutableState<NeedToKnowInfo?>,
    private val coroutineScope: CoroutineScope,
) : kotlin.jvm.functions.Function1<androidx.navigation.NavGraphBuilder, kotlin.Unit> {
    @OptIn(ComposeCompilerApi::class)
    override fun invoke(builder: androidx.navigation.NavGraphBuilder): kotlin.Unit {
        // Because the states are read inside this lambda, a change to any of them recomposes the
        // route with the new values.
        builder.composable("order_view") {
            Spacer(Modifier.fillMaxWidth().height(40.dp))
            val order = orderState.value
            SurpriseBagOrderActivity.OrderHeader(
                activity,
                order,
                sharedState,
                pickupState,
                bagState,
                errorState,
                loadingState,
            )
            // With both order and invitation null, only the spacer and the header render.
            if (orderState.value != null || invitationState.value != null) {
                val deeplink = activity.viewModel.savedStateHandle.get<String>("invitationFromDeeplink")
                // Invitation content needs both a stored invitationFromDeeplink string and no
                // loaded order. A deeplink with a loaded order falls through to order details, and
                // an invitation without the stored string shows neither.
                if (deeplink != null && orderState.value == null) {
                    activity.InvitationContent(refreshState)
                    // The screen event is tracked once each time this branch enters composition.
                    LaunchedEffect(Unit) {
                        activity.viewModel.trackEvent(
                            TrackingEvent.SCREEN_COLLECTION_INVITATION_RECEIVED,
                            null,
                        )
                    }
                } else if (orderState.value != null) {
                    // The value is re-read into a local because a MutableState's value can't be
                    // smart-cast; the null check lets the non-null order be passed on.
                    val order2 = orderState.value
                    if (order2 != null) {
                        SurpriseBagOrderActivity.OrderDetails(
                            activity,
                            order2,
                            bagState,
                            sharedState,
                            pickupState,
                            errorState,
                            loadingState,
                            navController,
                        )
                    }
                }
                // Because the sheet sits inside the outer check, it can't appear while both order
                // and invitation are null, even when refreshState is true.
                if (refreshState.value) {
                    val invitationValue = invitationState.value
                    // Allergen info comes only from the invitation, so with an order alone it is
                    // passed as null.
                    NeedToKnowSheet(
                        scaffoldState,
                        ItemViewModel(activity, bagState, 5),
                        SurpriseBagOrderLambda2(activity, 1),
                        LaunchTaskAction(coroutineScope, scaffoldState, refreshState, 4),
                        invitationValue?.allergensInfo,
                        needToKnowState.value,
                    )
                    // Like the invitation event, this is tracked once each time the sheet is shown.
                    LaunchedEffect(Unit) {
                        activity.viewModel.trackEvent(
                            TrackingEvent.SCREEN_NEED_TO_KNOW,
                            null,
                        )
                    }
                }
            }
        }
        // composableLambdaInstance takes a key, a tracked flag and the content. This route and
        // donation_item share the RouteContent class with different integer arguments.
        builder.composable(
            "share_reservation/{order_id}",
            content = composableLambdaInstance(
                520901140,
                true,
                RouteContent(navController, 5),
            ),
        )
        // This content is built from the activity rather than from the nav controller.
        builder.composable(
            "successful_collection",
            content = composableLambdaInstance(
                -1826335723,
                true,
                MultiLambda(activity, 3),
            ),
        )
        builder.composable(
            "donation_item/{charity_item_id}",
            content = composableLambdaInstance(
                121394710,
                true,
                RouteContent(navController, 6),
            ),
        )
        return kotlin.Unit
    }
}

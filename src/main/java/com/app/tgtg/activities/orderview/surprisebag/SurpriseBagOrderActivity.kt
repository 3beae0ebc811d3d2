/*
 * Drives one order screen in Compose from the flows of SurpriseBagOrderViewModel. onCreate starts
 * the load only on a fresh start, hosts a one-route navigation graph and launches two collectors
 * that react to share links and final order states. OrderView collects every flow as state and
 * picks one body by a fixed priority: loaded order, region mismatch, not found, pending
 * invitation, then spinner. Dialogs for cancelling, loyalty stamps and errors sit on top of that
 * body. Most button actions go to helper callables from app.actions, each built with this activity
 * and often a kind number, which reach back through viewModel, isSwiping, dialogHandled and
 * ratingRequest.
 */
package com.app.tgtg.activities.orderview.surprisebag

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Row
import androidx.lifecycle.lifecycleScope
import app.actions.SurpriseBagOrderLambda2
import app.actions.SignalState
import app.actions.InvitationActionLambda
import app.actions.SurpriseBagDialogAction
import app.actions.SurpriseBagLifecycleCollector
import app.actions.SurpriseBagOrderCallback
import app.actions.SurpriseBagStateCollector
import app.actions.SwipeCallback
import app.order.collect.SwipeListener
import android.view.LayoutInflater
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import app.orderview2.LoyaltyCardBindingLambda
import app.ui.binding.LoyaltyCardDialogBinding
import app.util.ExpiryFormatter
import kotlinx.coroutines.launch
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.actions.SurpriseBagOrderViewModel
import app.badges.ActivityInjectorBase
import app.di.ActivityNavigator
import app.helpdesk.HelpDeskBuilder
import app.notifications.LocalNotificationManager
import app.share.ShareUtils
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import app.util.DateFormatter
import com.app.tgtg.R
import errors.ErrorType
import feedback.showChatbotSheet
import review.RatingPrompter
import review.RatingRequest
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

/**
 * Shows one order of a surprise bag: the store, pickup window, quantity and state. An active order
 * is redeemed by swiping, can be cancelled (after a confirmation), reported as not collected and
 * shared with a friend. Opened with "ORDERID" (own order), "invitationId" (an accepted shared
 * order) or "invitationFromDeeplink" (a shared link, accepted here). The screen is the
 * "order_view" route of its navigation graph.
 */
class SurpriseBagOrderActivity : ActivityInjectorBase(21) {

    /**
     * No code in this class assigns these; reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helper: HelpDeskBuilder
    lateinit var localNotificationManager: LocalNotificationManager
    lateinit var shareUtils: ShareUtils

    /** The share helper under the name the share-link emitter reads. */
    val sharingService: ShareUtils get() = shareUtils

    /** A swipe on the redeem track is under way; [SwipeCallback] clears it. */
    var isSwiping = false

    /** The loading indicator's signal that [app.actions.SurpriseBagLoadingVisibilitySetter] sets; its launcher ([SurpriseBagOrderLambda2] kind 2, an install state) has no caller and nothing reads it. */
    val loadingVisible = kotlinx.coroutines.flow.MutableSharedFlow<Boolean>()

    /** A dialog of the order was answered (not collected, dismissed); it is not asked again. */
    var dialogHandled = false

    /**
     * viewModels() scopes this to the activity, so the order and its flows outlive a configuration
     * change, and every helper built with this activity sees the same instance.
     */
    val viewModel: SurpriseBagOrderViewModel by viewModels()

    /**
     * Built on first use, which is the rating request in onCreate; later calls reuse the same
     * prompter.
     */
    private val reviewManagerLazy = lazy { RatingPrompter(this) }

    /** The review prompt granted ahead of time; a top rating shows it. */
    var ratingRequest: RatingRequest? = null
        /**
         * The completion listener in onCreate is the only writer, and it writes only on success;
         * after a failed request this stays null, and a 5-star rating then shows no prompt.
         */
        private set

    fun orderViewModel(): SurpriseBagOrderViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                val navController = rememberNavController()
                // The graph holds just the ORDER_VIEW route; the remembered nav controller keeps
                // it across recompositions.
                NavHost(navController, startDestination = ORDER_VIEW) {
                    composable(ORDER_VIEW) { OrderView() }
                }
            }
        }
        // A restored activity gets back its view model, which already holds the order, so the
        // fetch runs only on the first start.
        if (savedInstanceState == null) {
            viewModel.loadOrder()
        }
        // The review request is made on every create so that a prompt is ready by the time a
        // rating comes back from the rating screen.
        reviewManagerLazy.value.requestRating().addOnCompleteListener { if (it.isSuccessful) ratingRequest = it.result }
        // A shared order's link opens the share sheet; a final order state is shown as it comes.
        lifecycleScope.launch { SurpriseBagLifecycleCollector(this@SurpriseBagOrderActivity).run() }
        // Both collectors run in lifecycleScope, are cancelled when the activity is destroyed, and
        // run side by side with no order between them.
        lifecycleScope.launch { SurpriseBagStateCollector(this@SurpriseBagOrderActivity).run() }
    }

    override fun onResume() {
        super.onResume()
        // Tracking needs a loaded order; if the fetch has not finished by this resume, no screen
        // event is sent for it.
        viewModel.order.value?.let {
            viewModel.trackEvent(TrackingEvent.SCREEN_ORDER, mapOf(TrackingParam.ORDER_ID to it.orderId))
        }
    }

    /**
     * Results of screens started with a request code arrive through this older callback.
     */
    @Deprecated("Rating result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The rating screen answers 128; the order is read again to pick up its rating. The rating
        // goes on to this screen's caller; food reported not fresh opens the chatbot sheet, else a
        // top rating asks for a review of the app.
        if (requestCode == 128) {
            viewModel.loadOrder()
            // Null data gives a null rating and a missing extra gives 0; neither equals 5, so
            // neither leads to the review prompt.
            val rating = data?.getIntExtra("ORDER_RATING", 0)
            // When data is null, both extras put here are null.
            setResult(128, Intent().putExtra("orderId", data?.getStringExtra("orderId")).putExtra("ORDER_RATING", rating))
            // Comparing with true covers null data as well: no data, no chatbot sheet.
            if (data?.getBooleanExtra("FOOD_NOT_FRESH", false) == true) {
                showChatbotSheet(this, window.decorView)
            } else if (rating == 5) {
                // Runs only when the review request from onCreate succeeded; that request object
                // is what launchRating receives.
                ratingRequest?.also { reviewManagerLazy.value.launchRating(this, it) }
            }
        }
    }

    override fun finish() {
        // The screen that opened the order reloads its orders on this result.
        setResult(RESULT_OK)
        super.finish()
    }

    @Composable
    private fun OrderView() {
        // Each collectAsState subscribes while OrderView is in composition; a new value on any of
        // these flows recomposes the whole body.
        val order by viewModel.order.collectAsState()
        val loading by viewModel.loading.collectAsState()
        val error by viewModel.error.collectAsState()
        val invitation by viewModel.invitationResponse.collectAsState()
        val ownInvitation by viewModel.ownInvitation.collectAsState()
        val notFound by viewModel.notFound.collectAsState()
        val regionMismatch by viewModel.regionMismatch.collectAsState()
        val accepting by viewModel.showSignal.collectAsState()
        // confirmCancel and loyaltyClosed are plain remembered UI flags, not view-model state, so
        // they reset when the activity is recreated.
        var confirmCancel by remember { mutableStateOf(false) }
        val stamped by viewModel.loyaltyStamped.collectAsState()
        // Once closed, the loyalty dialog stays closed for this composition even while
        // loyaltyStamped is still true.
        var loyaltyClosed by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            TextButton(onClick = { onBackPressedDispatcher.onBackPressed() }) {
                Text(text = stringResource(R.string.orders_back))
            }
            // Copied into locals because delegated properties cannot be smart cast; the when
            // branches need non-null values.
            val shown = order
            val pending = invitation
            // The first matching branch wins. Example: with no order, regionMismatch true and an
            // invitation present, only the other-region text shows, not the invitation.
            when {
                shown != null -> OrderDetails(shown, ownInvitation, onCancel = { confirmCancel = true })
                regionMismatch -> Text(text = stringResource(R.string.order_invitation_other_region))
                notFound -> Text(text = stringResource(R.string.order_invitation_unavailable))
                pending != null -> InvitationDetails(pending)
                loading -> CircularProgressIndicator()
                // With an error and nothing else to show, the column holds only the back button;
                // the error dialog below carries the message.
                error == null -> Unit
            }
            // A second spinner under content shows during a reload or while showSignal is
            // ShowSignal. The spinner in the when needs both order and invitation to be null, so
            // the two never show together.
            if ((loading || accepting == SignalState.ShowSignal) && (shown != null || pending != null)) CircularProgressIndicator()
        }
        if (confirmCancel) {
            // Only the confirm button calls cancel(), and it clears confirmCancel before doing so;
            // dismissing or keeping just closes the dialog.
            AlertDialog(
                onDismissRequest = { confirmCancel = false },
                title = { Text(stringResource(R.string.order_cancel_title)) },
                text = { Text(stringResource(R.string.order_cancel_message)) },
                confirmButton = {
                    TextButton(onClick = { confirmCancel = false; viewModel.cancel() }) { Text(stringResource(R.string.order_cancel_confirm)) }
                },
                dismissButton = {
                    TextButton(onClick = { confirmCancel = false }) { Text(stringResource(R.string.order_cancel_keep)) }
                },
            )
        }
        if (stamped && !loyaltyClosed) LoyaltyDialog(onClose = { loyaltyClosed = true })
        // The dialog stays until dismissError clears the flow. Its text is errorMessage applied to
        // the code errorCode extracts, so a null or unknown code shows the generic message.
        error?.let { failure ->
            AlertDialog(
                onDismissRequest = { viewModel.dismissError() },
                text = { Text(stringResource(errorMessage(SurpriseBagOrderViewModel.errorCode(failure)))) },
                confirmButton = { TextButton(onClick = { viewModel.dismissError() }) { Text(stringResource(R.string.order_error_ok)) } },
            )
        }
    }

    /** The loyalty card with this pickup's stamps, as [LoyaltyCardBindingLambda] fills it. */
    @Composable
    private fun LoyaltyDialog(onClose: () -> Unit) {
        // The user is read on each composition of the dialog. Without a loyalty card, the reward
        // amount is null and the formatter receives a null expiry date.
        val user = viewModel.userRepository.currentUser()
        val card = user.mobileUserLoyaltyCard
        Dialog(onDismissRequest = onClose) {
            // The factory inflates the binding once, and LoyaltyCardBindingLambda fills it through
            // also; with no update block, recompositions do not fill it again.
            AndroidView(modifier = Modifier.fillMaxWidth(), factory = { context ->
                LoyaltyCardDialogBinding.inflate(LayoutInflater.from(context)).also(
                    LoyaltyCardBindingLambda(
                        viewModel.userRepository.loyaltyStampCount(), card?.voucherRewardAmount, user.loyaltyCardTermsUrl,
                        ExpiryFormatter.format(card?.expiryDate), SwipeCallback(this@SurpriseBagOrderActivity), onClose
                    )
                ).root
            })
        }
    }

    @Composable
    private fun OrderHeader(order: Order) {
        val context = LocalContext.current
        // Falls back to the plain store name, then to an empty string, when the combined name and
        // branch is missing.
        Text(text = order.storeNameAndBranch ?: order.storeName.orEmpty(), style = MaterialTheme.typography.titleLarge)
        Text(text = order.itemName.orEmpty())
        // Day prefix: today or tomorrow as words, any other date formatted. With no interval start
        // it is null, and listOfNotNull then leaves only the pickup time. Example: a pickup
        // starting tomorrow yields the tomorrow word and the time joined by one space.
        val day = order.pickupInterval?.intervalStart?.let {
            when {
                DateFormatter.isToday(it) -> stringResource(R.string.order_pickup_today)
                DateFormatter.isTomorrow(it) -> stringResource(R.string.order_pickup_tomorrow)
                else -> DateFormatter.formatDate(it)
            }
        }
        Text(text = stringResource(R.string.order_pickup_window, listOfNotNull(day, DateFormatter.formatPickupTime(context, order.pickupInterval)).joinToString(" ")))
        Text(text = stringResource(R.string.order_quantity, order.quantity))
        // Any state not listed in stateText shows the unknown label.
        Text(text = stringResource(stateText(order.state)))
    }

    @Composable
    private fun OrderDetails(order: Order, ownInvitation: Invitation?, onCancel: () -> Unit) {
        OrderHeader(order)
        // Redeeming is offered on an active order, and to a viewer who is not the owner when the
        // order is delegated; the owner of a delegated order gets no swipe or not-collected
        // button.
        val active = order.state == OrderState.ACTIVE || (!viewModel.isOrderOwner && order.state == OrderState.COLLECTION_DELEGATED)
        if (active) {
            order.pickupCode?.let { Text(text = stringResource(R.string.order_pickup_code, it)) }
            SwipeToRedeem(SwipeCallback(this@SurpriseBagOrderActivity))
            val notCollected = remember { mutableStateOf<Any?>(false) }
            OutlinedButton(onClick = SurpriseBagDialogAction(this@SurpriseBagOrderActivity, notCollected, 2), modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.order_not_collected))
            }
        }
        // Owner-only actions: cancel while the order is active, then either an open invitation's
        // link with a withdraw button, or a share button.
        if (viewModel.isOrderOwner) {
            if (order.state == OrderState.ACTIVE) {
                OutlinedButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.order_cancel)) }
            }
            // Only a pending or accepted invitation counts as open; with any other state, or none,
            // an active order falls through to the share button.
            val open = ownInvitation?.takeIf { it.state == InvitationState.PENDING || it.state == InvitationState.ACCEPTED }
            // Example: an open invitation on a delegated order shows the link and withdraw. On a
            // redeemed order it shows neither, and because the order is not active, no share
            // button either.
            if (open != null && order.state in setOf(OrderState.ACTIVE, OrderState.COLLECTION_DELEGATED)) {
                // An accepted invitation and a pending one use different texts around the same
                // link.
                val text = if (open.state == InvitationState.ACCEPTED) R.string.order_invitation_accepted else R.string.order_invitation_link
                Text(text = stringResource(text, invitationLink(open)))
                OutlinedButton(onClick = { viewModel.withdrawInvitation() }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.order_invitation_withdraw))
                }
            } else if (order.state == OrderState.ACTIVE) {
                OutlinedButton(onClick = { viewModel.share() }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.order_share))
                }
            }
        }
        // A collected, not yet rated order is rated from here: the stars picked open the rating questions.
        if (viewModel.isOrderOwner && order.state == OrderState.REDEEMED && !order.isRated) {
            Text(text = stringResource(R.string.order_rate_title))
            // The star count, 1 to 5, is the argument to SurpriseBagOrderLambda2 of kind 0; the
            // rating screen's answer returns through onActivityResult.
            Row {
                (1..5).forEach { stars ->
                    TextButton(onClick = { SurpriseBagOrderLambda2(this@SurpriseBagOrderActivity, 0)(stars) }) {
                        Text(text = stringResource(R.string.order_rate_star, stars))
                    }
                }
            }
        }
        // The open-store button shows in every order state, whether the viewer owns the order or
        // not.
        Button(onClick = SurpriseBagOrderCallback(1, order, this@SurpriseBagOrderActivity), modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.order_open_store))
        }
    }

    @Composable
    private fun InvitationDetails(response: InvitationFromDeeplinkResponse) {
        // Keyed on response, so a new deep-link response replaces the holder; the decline and
        // open-store callables share it.
        val invitationState = remember(response) { mutableStateOf<InvitationFromDeeplinkResponse?>(response) }
        Text(text = stringResource(R.string.order_invitation_received), style = MaterialTheme.typography.titleLarge)
        // The order header shows only when the response carries order data.
        response.orderData?.order?.let { OrderHeader(it) }
        // Only a pending invitation can be accepted or declined; any other state shows the
        // unavailable text.
        if (response.invitation?.state == InvitationState.PENDING) {
            // Offline, the accept shows the generic error instead.
            val acceptError = remember { mutableStateOf<Any?>(false) }
            Button(onClick = SurpriseBagDialogAction(this@SurpriseBagOrderActivity, acceptError, 5), modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.order_invitation_accept))
            }
            // Only the GENERIC value opens this dialog. Both ways of closing it set the holder
            // back to false, so a later failure can show it again.
            if (acceptError.value == ErrorType.GENERIC) {
                AlertDialog(
                    onDismissRequest = { acceptError.value = false },
                    text = { Text(stringResource(R.string.generic_error)) },
                    confirmButton = { TextButton(onClick = { acceptError.value = false }) { Text(stringResource(R.string.order_error_ok)) } },
                )
            }
            OutlinedButton(onClick = InvitationActionLambda(this@SurpriseBagOrderActivity, invitationState, 0), modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.order_invitation_decline))
            }
        } else {
            Text(text = stringResource(R.string.order_invitation_unavailable))
        }
        // Open-store is shown whatever the invitation's state.
        Button(onClick = InvitationActionLambda(invitationState, this@SurpriseBagOrderActivity), modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.order_open_store))
        }
    }

    /** A track the user swipes across to redeem; accessibility services get it as a click. */
    @Composable
    private fun SwipeToRedeem(listener: SwipeListener) {
        // offset is the drag distance in pixels, held at zero or above. width stays 1 until
        // onSizeChanged reports the measured width.
        var offset by remember { mutableFloatStateOf(0f) }
        var width by remember { mutableFloatStateOf(1f) }
        val label = stringResource(R.string.order_swipe_to_redeem)
        // A release past 70% of the width redeems. Example: on a 1000px track a 750px drag calls
        // onRedeem, while 600px sets isSwiping back to false. Either way the offset returns to 0,
        // and after a redeem isSwiping stays true. The semantics click calls onRedeem directly,
        // without touching isSwiping.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF00615F))
                .padding(16.dp)
                .onSizeChanged { width = it.width.toFloat() }
                .semantics { onClick(label) { listener.onRedeem(); true } }
                .draggable(
                    orientation = Orientation.Horizontal,
                    state = rememberDraggableState { delta -> offset = (offset + delta).coerceAtLeast(0f) },
                    onDragStarted = { isSwiping = true },
                    onDragStopped = {
                        if (offset > width * 0.7f) listener.onRedeem() else isSwiping = false
                        offset = 0f
                    },
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = label, color = Color.White)
        }
    }

    private fun invitationLink(invitation: Invitation) = SurpriseBagOrderViewModel.invitationLink(invitation)

    companion object {
        // The one route name of the graph built in onCreate.
        const val ORDER_VIEW = "order_view"

        /** Opens the view of [order] (its details), as the order lists open it. */
        fun openOrderDetails(activity: SurpriseBagOrderActivity, order: Order) =
            ActivityNavigator.openOrderViewDefault(activity, order.orderId, null, order.orderType, null)

        /** Opens the order of a shared link's [orderData]; [invitationId] is the accepted invitation's, if any. */
        fun launchOrder(activity: SurpriseBagOrderActivity, invitationId: String?, orderData: OrderDataForInvitation?) {
            // Without order data, or data without an order, nothing is opened.
            val order = orderData?.order ?: return
            ActivityNavigator.openOrderView(activity, order.orderId, invitationId, order.orderType, null, false)
        }

        /** Opens the page of the store [storeId]. */
        fun openStore(activity: SurpriseBagOrderActivity, storeId: String?) = ActivityNavigator.openStoreView(activity, storeId)

        /**
         * The order reached a final [state] (collected, cancelled, not collected): the screen shows
         * the order in it. [code] is the number the state collector passes with each state (130,
         * 123, 131); nothing reads it.
         */
        fun handleOrderStateChange(activity: SurpriseBagOrderActivity, state: OrderState, @Suppress("UNUSED_PARAMETER") code: Int) {
            // With no order loaded there is nothing to update. An order already in that state is
            // left alone, so a repeated state is not written to orderFlow again.
            val order = activity.viewModel.order.value ?: return
            if (order.state != state) activity.viewModel.orderFlow.value = order.copy(state = state)
        }

        // Groups many server states into five labels; any state not listed maps to the unknown
        // label.
        fun stateText(state: OrderState): Int = when (state) {
            OrderState.ACTIVE -> R.string.order_view_state_active
            OrderState.REDEEMED, OrderState.COLLECTED -> R.string.order_view_state_collected
            OrderState.CANCELLED, OrderState.CANCELED, OrderState.REFUNDED, OrderState.REFUNDED_OR_CANCELLED,
            OrderState.AUTO_REFUNDED, OrderState.PARTIALLY_REFUNDED -> R.string.order_view_state_cancelled
            OrderState.NOT_COLLECTED, OrderState.UNREDEEMED -> R.string.order_view_state_not_collected
            OrderState.COLLECTION_DELEGATED, OrderState.COLLECTION_OFFERED -> R.string.order_view_state_shared
            else -> R.string.order_view_state_unknown
        }

        // Matches exact server code strings; null or any other code gives the generic error.
        fun errorMessage(code: String?): Int = when (code) {
            "ORDER_NOT_REDEEMABLE" -> R.string.order_error_not_redeemable
            "CANCEL_FAILED_DEADLINE_EXCEEDED" -> R.string.order_error_cancel_deadline
            "CANCEL_FAILED_ALREADY_CANCELLED" -> R.string.order_error_already_cancelled
            "INVITATION_ALREADY_ACCEPTED" -> R.string.order_error_invitation_accepted
            "INVITATION_DISABLED" -> R.string.order_error_invitation_withdrawn
            "INVITATION_OWN_ORDER" -> R.string.order_error_invitation_own
            else -> R.string.generic_error
        }
    }
}

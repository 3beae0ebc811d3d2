/*
 * Shows one order on a Compose screen. It reads the order from the view model's order store and
 * loads it by the "ORDERID" saved-state id on create and again on each resume. If that id is
 * missing, it shows a toast and closes. The composables nest as OrderScreen, then OrderContent,
 * then OrderScaffold, then NpsSurvey, and OrderContent holds the confirm and info dialog flags.
 * Order-screen tracking waits for a known state: while currentState is null, trackOrderScreen only
 * sets pendingStateTracking, and composition or the order collector retries later. The embedded
 * NPS survey reports back through submitNps.
 */
package com.app.tgtg.activities.orderview.manufacture

import app.tracking.EventParam
import app.tracking.TrackingEvent
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.badges.ActivityInjectorBase
import com.app.tgtg.model.remote.order.NpsRating
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import dialogs.AppDialog
import app.helpdesk.HelpDeskBuilder
import kotlinx.coroutines.launch
import loading.LoadingOverlay
import app.nps.rating.NpsItem
import nps.NpsSurveyView
import app.nps.rating.NpsViewState
import app.dialogs.OrderTracker
import orderview.OrderDetails
import orderview.OrderTopBar
import app.ui.order.OrderViewModel
import popups.InfoPopup
import app.typography.AppColors
import ui.applySystemBarColor
import ui.isDarkTheme
import java.util.Locale

class AlmeZaActivity : ActivityInjectorBase(20) {
    /**
     * The getter's JVM name is renamed, so other code reaches the view model through
     * getViewModel().
     */
    @get:JvmName("lazyViewModel") private val viewModel: OrderViewModel by viewModels()

    /**
     * Created on first use and disposed in onDestroy.
     */
    private val disposables by lazy { OrderTracker(this) }
    /**
     * Back always ends the screen with finishAfterTransition(). The top bar and onActivityResult
     * both route through the dispatcher into this callback.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAfterTransition()
        }
    }

    /**
     * Uppercased order state from the last OrderContent composition. It stays null until an order
     * has been composed.
     */
    private var currentState: String? = null
    /**
     * True when a screen-order event was requested before the state was known. Clearing happens
     * only after an event is sent.
     */
    private var pendingStateTracking: Boolean = false

    /**
     * The survey item last passed to submitNps. It is cleared on skip, so onDestroy reports only a
     * survey that was shown but not skipped.
     */
    private var npsItem: NpsItem? = null

    lateinit var surveyHost: HelpDeskBuilder

    @Composable
    fun OrderScaffold(
        order: Order,
        onBack: () -> Unit,
        onShowConfirmDialog: () -> Unit,
        onShowInfoDialog: () -> Unit,
        onRefresh: (String) -> Unit
    ) {
        val scrollState = rememberScrollState()
        val uiState = getViewModel().uiState.collectAsState()
        // The header starts expanded in light theme and collapsed in dark theme. remember keeps
        // any later toggle across recompositions.
        val headerExpanded = remember { mutableStateOf(!isDarkTheme(this)) }
        Scaffold(
            topBar = { OrderTopBar(onBack = { onBackPressedDispatcher.onBackPressed() }) }
        ) { paddingValues ->
            OrderDetails(
                paddingValues = paddingValues,
                scrollState = scrollState,
                order = order,
                onRefresh = onRefresh,
                uiState = uiState,
                onShowInfoDialog = onShowInfoDialog,
                onBack = onBack,
                headerExpanded = headerExpanded,
                onShowConfirmDialog = onShowConfirmDialog,
                npsContent = { NpsSurvey(order) }
            )
        }
    }

    @Composable
    fun NpsSurvey(order: Order) {
        val orderId = order.orderId
        val itemName = order.itemName!!
        val items = listOf(NpsItem(orderId, NpsViewState.ViewStateRating, itemName, null, null, true))
        // The call runs with isNpsSkipped false, so it only records the item for onDestroy and
        // submits nothing.
        submitNps(items[0], false)
        // The factory passes this activity to the view, which lets the survey call back into
        // submitNps.
        AndroidView(
            factory = { context -> NpsSurveyView(context, items, this) },
            modifier = Modifier.fillMaxSize().padding(16.dp, 16.dp, 16.dp, 0.dp)
        )
    }

    @Composable
    fun OrderContent(order: Order) {
        val showConfirmDialog = remember { mutableStateOf(false) }
        val showInfoDialog = remember { mutableStateOf(false) }
        val lastDialogShownAt = remember { mutableLongStateOf(0L) }

        // For example, a state enum named ready becomes "READY", which is the value stored in
        // currentState and sent to tracking.
        val state = order.state.name.uppercase(Locale.getDefault())
        currentState = state
        // This completes an order-screen event that onResume or the collector deferred because
        // currentState was still null.
        if (pendingStateTracking) {
            trackOrderScreen(state)
        }

        // remember keeps the same lambda instances across recompositions, so the scaffold's
        // callbacks stay stable.
        val onShowConfirmDialog = remember { { showConfirmDialog.value = true } }
        val onShowInfoDialog = remember { { showInfoDialog.value = true } }
        OrderScaffold(
            order,
            { onBackPressedDispatcher.onBackPressed() },
            onShowConfirmDialog,
            onShowInfoDialog,
            { orderId -> getViewModel().loadOrder(orderId) }
        )

        if (showConfirmDialog.value) {
            AppDialog(
                titleRes = 2132017302,
                messageRes = 2132017300,
                positiveButtonColor = AppColors.positive,
                onPositiveClick = {
                    showConfirmDialog.value = false
                    finishAfterTransition()
                },
                positiveTextRes = 2132017299,
                onDismissRequest = remember { { showConfirmDialog.value = false } },
                negativeButtonColor = AppColors.negative,
                onNegativeClick = remember { { showConfirmDialog.value = false } }
            )
            lastDialogShownAt.longValue = System.currentTimeMillis()
        }

        if (showInfoDialog.value) {
            InfoPopup(
                true,
                remember { { showInfoDialog.value = false } },
                remember { { showInfoDialog.value = false } }
            )
        }
    }

    @Composable
    fun OrderScreen(order: Order?) {
        val isLoading by getViewModel().isLoading.collectAsState()
        // The overlay is drawn before the content, so a reload can show it while an earlier order
        // is still displayed.
        if (isLoading) {
            LoadingOverlay()
        }
        if (order != null) {
            OrderContent(order)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarColor(this.window, this, 2131099684, true)
        this.lifecycleScope.launch {
            // When an order arrives while tracking is pending, tracking is retried. If
            // currentState is still null, the flag simply stays set.
            getViewModel().orderStore.order.collect { order ->
                if (order != null && pendingStateTracking) {
                    trackOrderScreen(currentState)
                }
            }
        }
        this.lifecycleScope.launch {
            getViewModel().isLoading.collect { }
        }
        this.onBackPressedDispatcher.addCallback(backPressedCallback)
        configureWindow()
        // Content is set before loadOrder, so the screen first composes with whatever order the
        // store already holds.
        setContent {
            val order by getViewModel().orderStore.order.collectAsState()
            OrderScreen(order)
        }
        val orderId = getViewModel().savedStateHandle.get<String>("ORDERID")
        if (orderId != null) {
            getViewModel().loadOrder(orderId)
        }

        // Without an id nothing is loaded. The screen is closed right away with a long toast.
        if (orderId == null) {
            Toast.makeText(this, 2132017828, Toast.LENGTH_LONG).show()
            this.finishAfterTransition()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request and result pair is handled. The same result is passed to the caller,
        // and the back callback then finishes the activity.
        if (requestCode == 1000 && resultCode == 1002) {
            setResult(1002)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A survey item that is still set was seen but not skipped, so it is reported with
        // isNpsSkipped false.
        npsItem?.let { trackNpsScreen(it, false) }
        this.backPressedCallback.remove()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The current order is reloaded on every resume. On the first resume the store may still
        // be empty, so nothing is reloaded.
        getViewModel().orderStore.order.value?.let { order ->
            getViewModel().loadOrder(order.orderId)
        }
        // On the first resume currentState is usually null, which only marks tracking as pending.
        trackOrderScreen(currentState)
    }

    fun getViewModel(): OrderViewModel {
        return viewModel
    }

    fun submitNps(npsItem: NpsItem, isNpsSkipped: Boolean) {
        this.npsItem = npsItem
        // A skip marks the NPS as processed and submits a rating of three Rating(5) values plus
        // the item's NPS rating and feedback. Clearing npsItem then stops onDestroy from reporting
        // it again.
        if (isNpsSkipped) {
            getViewModel().npsRatingProcessed()
            val orderRating = OrderRatingItem(
                Rating(5),
                Rating(5),
                Rating(5),
                nps = NpsRating(npsItem.rating, npsItem.feedback)
            )
            getViewModel().submitRating(npsItem.orderId, orderRating)
            this.npsItem = null
            trackNpsScreen(npsItem, true)
        }
    }

    fun trackNpsScreen(npsItem: NpsItem, isNpsSkipped: Boolean) {
        // A skip sends a close event first. The survey screen event is sent in both cases, and
        // both carry the "Order_Overview" source, the view state's tracking name and the order id.
        if (isNpsSkipped) {
            getViewModel().trackEvent(TrackingEvent.ACTION_CLOSE_NPS, mapOf(
                    EventParam.NPS_SOURCE to "Order_Overview",
                    EventParam.NPS_STEP to npsItem.viewState.trackingName,
                    EventParam.ORDER_ID to npsItem.orderId
                ))
        }
        getViewModel().trackEvent(TrackingEvent.SCREEN_NPS_SURVEY, mapOf(
                EventParam.NPS_SOURCE to "Order_Overview",
                EventParam.NPS_STEP to npsItem.viewState.trackingName,
                EventParam.ORDER_ID to npsItem.orderId
            )
        )
    }

    fun trackOrderScreen(orderStatus: String?) {
        // A null status defers the event rather than dropping it.
        if (orderStatus == null) {
            pendingStateTracking = true
            return
        }
        // The order id comes from saved state, not from the loaded order. The item type,
        // cancelling entity and payment state are null while no order is in the store.
        getViewModel().trackEvent(TrackingEvent.SCREEN_ORDER, hashMapOf(
                EventParam.STATE to orderStatus,
                EventParam.SWIPE_ACTIVE to false,
                EventParam.NOTIFICATION_ENABLED to NotificationManagerCompat.from(this).areNotificationsEnabled(),
                EventParam.ORDER_ID to getViewModel().savedStateHandle.get<String>("ORDERID"),
                EventParam.ITEM_TYPE to getViewModel().orderStore.order.value?.orderTypeMappedToItemTypeForTracking(),
                EventParam.CANCELLING_ENTITY to getViewModel().orderStore.order.value?.cancellingEntity,
                EventParam.PAYMENT_STATE to getViewModel().orderStore.order.value?.paymentState
            )
        )
        pendingStateTracking = false
    }
}

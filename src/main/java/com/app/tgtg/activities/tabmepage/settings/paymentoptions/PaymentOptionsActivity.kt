/*
 * Shows the user's saved payment cards in a Compose screen, split into an active group and an
 * expired group, and lets the user remove a card after confirming. onResume asks
 * PaymentMethodsViewModel to load the cards. Screen collects the view model's isLoading,
 * paymentMethods and shouldRecreateList flows as state, so each new value recomposes the UI.
 * Remembered local state tracks the card picked for removal and whether the removal banner is
 * showing. Confirming the dialog calls removePaymentCard, and while shouldRecreateList is true the
 * screen clears the selection, calls resetLoading and turns the banner on.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentoptions

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.PageInjectingActivity
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import components.ConfirmationDialog
import components.EmptyPaymentMethods
import kotlinx.coroutines.flow.first
import loading.LoadingOverlay
import app.payment.PaymentMethodsViewModel
import app.typography.TextStyles
import theme.errorColor
import theme.primaryDark
import app.scroll.setStatusBarStyle
import widgets.CardRemovedBanner
import widgets.TopBar

class PaymentOptionsActivity : PageInjectingActivity(4) {

    /**
     * The view model is created lazily on first access through viewModels and kept across
     * configuration changes. JvmName renames the generated getter so it does not clash on the JVM
     * with the explicit getViewModel function below.
     */
    @get:JvmName("lazyViewModel") private val viewModel by viewModels<PaymentMethodsViewModel>()
    /**
     * Enabled from construction, so it takes over back handling and every back press simply
     * finishes the activity, the same as the top bar's back action.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // The status bar style is applied after the content is set, and observeContentView runs last.
        setContent {
            Screen()
        }.also {
            setStatusBarStyle(
                window,
                this@PaymentOptionsActivity,
                2131100522,
                true
            )
        }
        observeContentView()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refreshes the list each time the activity returns
        // to the foreground, not only when it is first created.
        getViewModel().loadPaymentMethods()
    }

    fun getViewModel(): PaymentMethodsViewModel {
        return viewModel
    }

    @Composable
    fun Screen() {

        val isLoading = getViewModel().isLoading.collectAsState()
        val paymentMethods = getViewModel().paymentMethods.collectAsState()
        // Holds the card whose remove action was tapped. While it is non-null, the confirmation
        // dialog is part of the composition.
        val selectedPaymentMethod = remember { mutableStateOf<SavedPaymentMethod?>(null) }
        val showRemovedBanner = remember { mutableStateOf(false) }
        val recreateList = getViewModel().shouldRecreateList.collectAsState()

        if (showRemovedBanner.value) {
            // Because this is remembered inside the branch, it is forgotten when showRemovedBanner
            // turns false. The next time the banner is shown it starts visible again.
            val bannerVisible = remember { mutableStateOf(true) }
            CardRemovedBanner(bannerVisible)
            // With a constant key, the effect starts once each time this branch enters
            // composition. It suspends until the banner sets bannerVisible to false, then clears
            // the flag, which removes the branch.
            LaunchedEffect(null) {
                // Allow the banner to be shown again once it has been hidden
                snapshotFlow { bannerVisible.value }.first { !it }
                showRemovedBanner.value = false
            }
        }
        // This block runs during composition on every pass where shouldRecreateList is true.
        // Nulling the selection drops the dialog, resetLoading is delegated to the view model, and
        // the banner is turned on.
        if (recreateList.value) {
            selectedPaymentMethod.value = null
            getViewModel().resetLoading()
            showRemovedBanner.value = true
        }

        if (isLoading.value) {
            LoadingOverlay()
        }
        // Copying into a local val allows the smart cast to non-null. It also fixes which card the
        // onConfirm lambda removes, even if the state changes later.
        val paymentMethodToRemove = selectedPaymentMethod.value
        if (paymentMethodToRemove != null) {
            // Dismissing clears the selection. Confirming only calls the view model, so the
            // selection stays set until shouldRecreateList becomes true and clears it.
            ConfirmationDialog(
                titleRes = 2132019062,
                messageRes = 2132018871,
                confirmTextRes = 2132018873,
                onConfirm = { getViewModel().removePaymentCard(paymentMethodToRemove) },
                dismissTextRes = 2132018872,
                onDismiss = { selectedPaymentMethod.value = null }
            )
        }
        Box(
            modifier = Modifier.background(color = primaryDark)
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .background(color = primaryDark)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TopBar(primaryDark, 2132019062, onBackClick = { finish() })
                // Both groups are filtered from the same list on each recomposition. A card whose
                // status is neither ACTIVE nor EXPIRED falls into neither group.
                val filteredPaymentMethodsActive = paymentMethods.value.filter {
                    it.cardStatus == CardStatus.ACTIVE
                }
                val filteredPaymentMethodsExpired = paymentMethods.value.filter {
                    it.cardStatus == CardStatus.EXPIRED
                }
                // The check uses the unfiltered list, so the empty placeholder appears only when
                // there are no cards at all.
                if (paymentMethods.value.isEmpty()) {
                    EmptyPaymentMethods()
                } else {
                    // Each section, including its header and spacing, renders only if it has at
                    // least one card. For example, two active cards and no expired ones show only
                    // the active header and two rows.
                    if (filteredPaymentMethodsActive.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = stringResource(id = 2132018888),
                            style = TextStyles.pBody1_latoRegular
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        LazyColumn {
                            items(filteredPaymentMethodsActive) {
                                // Tapping remove stores this row's card as the selection, which
                                // brings up the confirmation dialog on the next recomposition.
                                SavedPaymentCard(
                                    paymentMethod = it,
                                    expired = false,
                                    onRemoveClick = { selectedPaymentMethod.value = it }
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    if (filteredPaymentMethodsExpired.isNotEmpty()) {
                        // The expired section is drawn on an errorColor background to set it apart
                        // from the active cards above it.
                        Column(
                            modifier = Modifier.background(color = errorColor)
                        ) {
                            Spacer(modifier = Modifier.height(12.dp))
                            Text(
                                text = stringResource(id = 2132018891),
                                modifier = Modifier.padding(start = 16.dp),
                                style = TextStyles.pBody1_latoRegular
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            LazyColumn {
                                items(filteredPaymentMethodsExpired) {
                                    SavedPaymentCard(
                                        paymentMethod = it,
                                        expired = true,
                                        onRemoveClick = { selectedPaymentMethod.value = it }
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }

    }

}

/*
 * Hosts the flash sale item screen in Compose and acts as the callback target for its payment
 * flow. onCreate starts the item load in the view model's scope and sets the content and status
 * bar styling, and the composable then renders the view model's loading, failure and item state.
 * Every payment callback branches on the view model's paymentSheetFlag. When the flag is off, the
 * legacy CheckoutFragment and the sheet variants are used. When it is on, the PaymentFragment and
 * the dialog variants are used, all shown under the tag CHECKOUT.
 */
package com.app.tgtg.activities.seltaria.item

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.flashsale.item.SeltaRiaContent
import app.badges.ActivityInjectorBase
import app.checkout.ui.CheckoutFragment
import app.checkout.ui.PaymentFragment
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import app.coroutines.CoroutineLauncher
import app.flashsale.item.SeltaRiaBackCallback
import app.flashsale.item.SeltaRiaItemViewModel
import app.flashsale.item.ItemLoadJob
import app.payment2.ItemActionListener
import app.ui2.PaymentSheetFactory
import checkout.PaymentActionListener as DismissListener
import app.address.PaymentDismissListener
import androidx.core.content.res.ResourcesCompat
import app.color.ViewFinder
import androidx.core.view.WindowCompat

class SeltaRiaItemActivity : ActivityInjectorBase(5), ItemActionListener, DismissListener,
    PaymentDismissListener {

    private val viewModel by viewModels<SeltaRiaItemViewModel>()
    /**
     * Exposes the private view model without its delegate, so the payment callbacks and the
     * composable all read the same instance.
     */
    val itemViewModel get() = viewModel
    val backPressedCallback = SeltaRiaBackCallback(this)

    /**
     * Looked up by tag on every read. It is null when no fragment has that tag or the fragment is
     * of another type, and in that case the payment calls below do nothing.
     */
    private val paymentFragment get() = supportFragmentManager.findFragmentByTag("PaymentFragment") as? PaymentFragment
    private val legacyPaymentFragment get() = supportFragmentManager.findFragmentByTag("LegacyPaymentFragment") as? CheckoutFragment

    override fun attachBaseContext(newBase: Context?) {
        // Pins the font scale so the system text size setting does not apply here
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        // Applied before super.attachBaseContext, because an override configuration must be set
        // before the activity's resources are first used.
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    override fun onPaymentAction(
        paymentProvider: PaymentProvider,
        action: Action?,
        satispayPayload: SatispayPayload?
    ) {
        if (itemViewModel.paymentSheetFlag.isEnabled.not()) legacyPaymentFragment?.startLegacyPayment(paymentProvider, action, satispayPayload)
        else paymentFragment?.startPayment(paymentProvider, action, satispayPayload)
    }

    override fun updateItem(basicItem: BasicItem, sessionId: String?, isGiftEnabled: Boolean) {
        // Both branches pass the same return URL. Only the dialog variant in removeItem below
        // omits it.
        if (itemViewModel.paymentSheetFlag.isEnabled.not()) PaymentSheetFactory.newCancelSheet(basicItem, sessionId, "adyencheckout://com.app.tgtg.itemview", isGiftEnabled).show(supportFragmentManager, "CHECKOUT")
        else PaymentSheetFactory.newCancelDialog(basicItem, sessionId, "adyencheckout://com.app.tgtg.itemview", isGiftEnabled).show(supportFragmentManager, "CHECKOUT")
    }

    override fun removeItem(basicItem: BasicItem, sessionId: String?) {
        if (itemViewModel.paymentSheetFlag.isEnabled.not()) PaymentSheetFactory.newAbortedSheet(basicItem, sessionId, "adyencheckout://com.app.tgtg.itemview").show(supportFragmentManager, "CHECKOUT")
        else PaymentSheetFactory.newAbortedDialog(basicItem, sessionId).show(supportFragmentManager, "CHECKOUT")
    }

    override fun addItem(basicItem: BasicItem, text: String?) {
        if (itemViewModel.paymentSheetFlag.isEnabled.not()) PaymentSheetFactory.newNoProviderSheet(basicItem, text, "adyencheckout://com.app.tgtg.itemview").show(supportFragmentManager, "CHECKOUT")
        else PaymentSheetFactory.newNoProviderDialog(basicItem, text, "adyencheckout://com.app.tgtg.itemview").show(supportFragmentManager, "CHECKOUT")
    }

    override fun dismissPaymentSheet() {
        // Skips dismissal while the activity is finishing or destroyed, and only dismisses a
        // fragment that is still added.
        if(isFinishing.not() && isDestroyed.not()) {
            if (itemViewModel.paymentSheetFlag.isEnabled.not()) legacyPaymentFragment?.takeIf { it.isAdded }?.dismiss()
            else paymentFragment?.takeIf { it.isAdded }?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        with(itemViewModel) {
            // When the session id is null or empty, the sheet is flagged to show.
            if(sessionId().isNullOrEmpty()) shouldShowSheet.value = true
            // Loading is raised before the job starts, so the first composition already shows the
            // loading state.
            isLoading.value = true
            CoroutineLauncher.launch(ViewFinder.getViewModelScope(this), null, null, ItemLoadJob(this, null), 3)
        }

        setContentView(ComposeView(this).apply {
            setContent {
                Screen()
            }
        })

        window.apply {
            // Drawing system bar backgrounds must be on and translucent status off for
            // statusBarColor to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ResourcesCompat.getColor(resources, R.color.itemStatusBar, null)

            // The insets controller for the running API level switches to dark status bar icons
            val controller = WindowCompat.getInsetsController(this, decorView)
            controller.isAppearanceLightStatusBars = true
        }
    }

    /**
     * The flash sale item: picture, name, store, price and pickup window, with the button that
     * reserves it.
     */
    @Composable
    private fun Screen() {
        // The first argument is false when loading failed and null otherwise, so a failed load
        // passes false and never true.
        SeltaRiaContent(if (itemViewModel.loadFailed.value) false else null, this, itemViewModel.isLoading.value, itemViewModel.item.value)
    }

    override fun onDestroy() {
        // Detaches the callback, which holds this activity, from the dispatcher before teardown.
        backPressedCallback.remove()
        super.onDestroy()
    }
}

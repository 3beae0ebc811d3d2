package com.app.tgtg.activities.seltaria.item

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import app.badges.ActivityInjectorBase
import app.checkout.ui.CheckoutFragment
import app.checkout.ui.PaymentFragment
import com.adyen.checkout.components.core.action.Action
import android.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import app.coroutines.CoroutineLauncher
import cache.DecorViewInsetsHolder
import insets.InsetsAppearanceController
import app.flashsale.item.SeltaRiaBackCallback
import app.flashsale.item.SeltaRiaItemViewModel
import app.flashsale.item.ItemLoadJob
import app.payment2.ItemActionListener
import app.ui2.PaymentSheetFactory
import app.address.DismissListener
import app.address.PaymentDismissListener
import util.ResourceColors
import app.color.ViewFinder
import views.ApiThirtyInsetsController
import views.ApiTwentySixInsetsController
import views.ApiTwentyThreeInsetsController
import views.LegacyWindowInsetsController

/**
 * Every payment entry point branches on paymentSheetFlag: disabled routes to the legacy fragment
 * or sheet, enabled to the new one.
 */
class SeltaRiaItemActivity : ActivityInjectorBase(5), ItemActionListener, DismissListener,
    PaymentDismissListener {

    private val viewModel by viewModels<SeltaRiaItemViewModel>()
    private val itemViewModel get() = viewModel
    private val backPressedCallback = SeltaRiaBackCallback(this)

    /**
     * Looked up by tag on each access, so the getter returns null when the fragment is absent or
     * of another type, and the call is then skipped.
     */
    private val paymentFragment get() = supportFragmentManager.findFragmentByTag("PaymentFragment") as? PaymentFragment
    private val legacyPaymentFragment get() = supportFragmentManager.findFragmentByTag("LegacyPaymentFragment") as? CheckoutFragment

    override fun attachBaseContext(newBase: Context?) {
        // Pins the font scale so the system text size setting does not apply here
        val configuration = newBase?.resources?.configuration ?: Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        // Override must be applied before super.attachBaseContext.
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    override fun openPayment(
        paymentProvider: PaymentProvider,
        action: Action?,
        satispayPayload: SatispayPayload?
    ) {
        if (itemViewModel.paymentSheetFlag.isEnabled.not()) legacyPaymentFragment?.startLegacyPayment(paymentProvider, action, satispayPayload)
        else paymentFragment?.startPayment(paymentProvider, action, satispayPayload)
    }

    override fun showPaymentSheet(basicItem: BasicItem, sessionId: String?, isGiftEnabled: Boolean) {
        // Both variants share the "CHECKOUT" tag and the same adyencheckout return URL for this
        // screen.
        if (itemViewModel.paymentSheetFlag.isEnabled.not()) PaymentSheetFactory.newLegacyPaymentSheet(basicItem, sessionId, "adyencheckout://com.app.tgtg.itemview", isGiftEnabled).show(supportFragmentManager, "CHECKOUT")
        else PaymentSheetFactory.newPaymentSheet(basicItem, sessionId, "adyencheckout://com.app.tgtg.itemview", isGiftEnabled).show(supportFragmentManager, "CHECKOUT")
    }

    override fun showLegacyPaymentSheet(basicItem: BasicItem, sessionId: String?) {
        if (itemViewModel.paymentSheetFlag.isEnabled.not()) PaymentSheetFactory.newLegacyDialog(basicItem, sessionId, "adyencheckout://com.app.tgtg.itemview").show(supportFragmentManager, "CHECKOUT")
        else PaymentSheetFactory.newDialog(basicItem, sessionId).show(supportFragmentManager, "CHECKOUT")
    }

    override fun showPaymentDialog(basicItem: BasicItem, text: String?) {
        if (itemViewModel.paymentSheetFlag.isEnabled.not()) PaymentSheetFactory.newLegacyPaymentDialog(basicItem, text, "adyencheckout://com.app.tgtg.itemview").show(supportFragmentManager, "CHECKOUT")
        else PaymentSheetFactory.newPaymentDialog(basicItem, text, "adyencheckout://com.app.tgtg.itemview").show(supportFragmentManager, "CHECKOUT")
    }

    override fun dismissPaymentSheet() {
        // Skipped while finishing or destroyed, when fragment transactions on this activity are no
        // longer allowed.
        if(isFinishing.not() && isDestroyed.not()) {
            // Only added fragments are dismissed, so repeated or early calls do nothing.
            if (itemViewModel.paymentSheetFlag.isEnabled.not()) legacyPaymentFragment?.takeIf { it.isAdded }?.dismiss()
            else paymentFragment?.takeIf { it.isAdded }?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first so back is handled even before content is set.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        with(itemViewModel) {
            // With no session id the sheet is flagged to show; loading starts true before the load
            // job can clear it.
            if(sessionId().isNullOrEmpty()) shouldShowSheet.value = true
            isLoading.value = true
            // Runs in the view model scope, so a configuration change does not restart the load.
            CoroutineLauncher.launch(ViewFinder.getViewModelScope(this), null, null, ItemLoadJob(this, null), 3)
        }

        setContentView(ComposeView(this).apply {
            setContent {
                Screen()
            }
        })

        window.apply {
            // Drawing system bar backgrounds and clearing translucency are both needed for
            // statusBarColor to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ResourceColors.getColor(resources, R.color.itemStatusBar)

            // Picks the insets controller for the running API level and switches to dark status bar icons
            val keyboardController = DecorViewInsetsHolder(decorView)
            val sdkInt = Build.VERSION.SDK_INT
            val controller: InsetsAppearanceController
            // API 30+ uses the window's insetsController; older levels get per-version fallbacks
            // taking the window itself.
            if (sdkInt >= 30) {
                val apiThirtyController = ApiThirtyInsetsController(insetsController, keyboardController)
                controller = apiThirtyController
                // The window is assigned after construction, only for the API 30 controller.
                apiThirtyController.window = this
            } else {
                controller = if (sdkInt >= 26) ApiTwentySixInsetsController(this, keyboardController)
                else if (sdkInt >= 23) ApiTwentyThreeInsetsController(this, keyboardController)
                else LegacyWindowInsetsController(this, keyboardController)
            }
            controller.setLightStatusBars(true)
        }
    }

    override fun onDestroy() {
        // Unregistered before super so the callback does not keep a reference past destruction.
        backPressedCallback.unregister()
        super.onDestroy()
    }
}

/*
 * Shows one item's detail screen and routes the checkout and payment flow started from it. In
 * onCreate the activity inflates its binding and registers observers on ItemDetailsViewModel,
 * which feed the info module, the buy button, the loading view and the message bar. MotionLayout
 * transitions drive the store-name header and bottom-bar animations. Each checkout entry point and
 * each later payment callback (payment actions, Google Pay results, redirect intents) chooses
 * between the new dialog/fragment pair and the legacy pair from
 * viewModel.experimentManager.isEnabled. The fragments are looked up by the same tag they were
 * shown with. A download-complete receiver lives from onCreate to onDestroy and closes the screen.
 */
package com.app.tgtg.activities.itemview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.R
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.badges.ActivityInjectorBase
import checkout.CheckoutListener
import checkout.PaymentActionListener
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import androidx.core.content.ContextCompat
import app.util.ApplicationConfig as ConfigProvider
import app.databinding.ActivityItemViewBinding
import app.address.PaymentDismissListener
import app.scroll.getStatusText
import app.scroll.setOnClickHandler
import app.model.id.ItemId
import app.payment2.ItemActionListener
import app.itemview.ItemDetailsViewModel
import app.itemview.ItemViewCallback
import java.text.ParseException
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.core.content.res.ResourcesCompat
import payment.CheckoutDialog
import payment.LegacyCheckoutDialog
import app.checkout.ui.CheckoutFragment as LegacyPaymentFragment
import app.checkout.ui.PaymentFragment
import app.auth2.UserPrefs
import app.helpdesk.HelpDeskBuilder
import app.ui2.PaymentSheetFactory
import app.share.ShareUtils
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.navigation.ActivityTransitions
import util.DateUtils
import app.util.DiscountLabelMapper
import app.util.ImpressionHelper
import util.MotionListener
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import app.itemview.ItemViewEventHandler
import app.itemview.PickupCountdownTimer
import app.itemview.PurchaseCountdown
import app.itemview.collectInsets
import itemmodule.ItemInfoClickedCallback
import items.ItemActions

/**
 * Implements the checkout, payment and item-info callback interfaces so dialogs and modules shown
 * from here can call back into it. Every checkout-related override makes the same
 * experimentManager choice, so the new and legacy flows never mix within one call.
 */
class ItemViewActivity : ActivityInjectorBase(8), CheckoutListener, PaymentActionListener,
    PaymentDismissListener, ItemActionListener, ItemInfoClickedCallback, ItemActions {

    /**
     * Assigned in onCreate before any other use; reading it earlier, for example from the
     * companion helpers, throws because it is lateinit.
     */
    lateinit var binding: ActivityItemViewBinding

    lateinit var helper: HelpDeskBuilder

    @Inject
    lateinit var impressionHelper: ImpressionHelper

    @Inject
    lateinit var shareUtils: ShareUtils

    @Inject
    lateinit var discountLabelMapper: DiscountLabelMapper

    @Inject
    lateinit var configProvider: ConfigProvider

    /**
     * Activity-scoped, so headerExpanded, reloadOnResume and the loaded item survive a
     * configuration change while the views are rebuilt.
     */
    val viewModel by viewModels<ItemDetailsViewModel>()

    /** The running countdown to the end of the item's purchase window ([PurchaseCountdown]). */
    var countdownTimer: PickupCountdownTimer? = null

    /**
     * Lazy so that onCreate and onDestroy use the same receiver instance; unregistering a
     * different instance would throw. Any ACTION_DOWNLOAD_COMPLETE broadcast finishes the
     * activity, whatever download it reports.
     */
    private val downloadReceiver = lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
    }

    /**
     * It disables itself before re-dispatching so the dispatcher skips it and falls through to the
     * next callback or the default finish. Left enabled, the re-dispatch would call this method
     * again without end.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Slides the store name between 0 and its own height in 250 ms: expanding goes from 0 to the
     * height, collapsing goes back to 0. The height is read at call time, so before layout it is 0
     * and nothing visibly moves.
     */
    private fun toggleHeader(expanded: Boolean) {
        val animator = if (expanded) {
            ValueAnimator.ofFloat(0.0f, binding.storeName.height.toFloat())
        } else {
            ValueAnimator.ofFloat(binding.storeName.height.toFloat(), 0.0f)
        }
        animator.addUpdateListener {
            binding.storeName.translationY = animator.animatedValue as Float
        }
        animator.duration = 250L
        animator.start()
        // Recorded when the animation starts, not when it ends, so a reader of headerExpanded sees
        // the target state.
        viewModel.headerExpanded = expanded
    }

    /**
     * The slide takes 500 ms and the fade takes half of that, 250 ms. Showing moves the bar up by
     * its height and fades in during the last 250 ms (delay 250 plus duration 250), so it is
     * opaque as the slide ends. Hiding fades out in the first 250 ms while the bar slides down by
     * its height. The ViewPropertyAnimator calls start on the next frame without an explicit
     * start().
     */
    private fun animateBottomBar(visible: Boolean) {
        val halfDuration = 500L / 2
        val view: View = binding.buttonContainer
        if (visible) {
            ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f).apply {
                // A fade of this view still waiting or running is cancelled, so it can't end after this one.
                setAutoCancel(true)
                startDelay = halfDuration
                duration = halfDuration
            }.start()
            view.animate().translationY(view.height.toFloat() * -1).setStartDelay(0L).setDuration(500L)
        } else {
            ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f).apply { setAutoCancel(true) }.setDuration(halfDuration).start()
            view.animate().translationY(view.height.toFloat()).setStartDelay(0L).setDuration(500L)
        }
    }

    /**
     * Disables the buy button first so repeated taps can't open a second dialog, and clears
     * reloadOnResume so onResume won't reload the item. Only the new dialog is given an
     * onDismissed callback that re-enables the button. If the item is still null, no dialog is
     * shown and the button stays disabled.
     */
    private fun startCheckout() {
        binding.btnPositive.isEnabled = false
        viewModel.reloadOnResume = false
        trackNeedToKnow("Pre_Purchase_Popup")
        if (viewModel.experimentManager.isEnabled) {
            val item = viewModel.item.value
            if (item != null) {
                CheckoutDialog.forItem(
                    item,
                    viewModel.purchaseType,
                    "adyencheckout://com.app.tgtg.itemview",
                    viewModel.checkoutParams,
                    onDismissed = { binding.btnPositive.isEnabled = true }
                ).show(supportFragmentManager, "CHECKOUT")
            }
        } else {
            val item = viewModel.item.value
            if (item != null) {
                LegacyCheckoutDialog.forItem(
                    item,
                    viewModel.purchaseType,
                    "adyencheckout://com.app.tgtg.itemview",
                    viewModel.checkoutParams
                ).show(supportFragmentManager, "CHECKOUT")
            }
        }
    }

    /**
     * Posting defers the change until the root view runs its queued work, so the enabled state is
     * applied on the UI thread after pending view updates. Both downloadStarted and itemUpdates
     * feed it.
     */
    private fun postUiAction(refresh: Boolean) {
        binding.root.post { binding.btnPositive.isEnabled = refresh }
    }

    /**
     * Replaces the buy action with the status text from getStatusText and leaves the button
     * disabled with no listener. The item must already be loaded, or the !! throws.
     */
    private fun updateAction() {
        val status = getStatusText(viewModel.item.value!!)
        val actionButton = binding.btnPositive
        actionButton.text = status
        actionButton.isEnabled = false
        actionButton.setOnClickListener(null)
    }

    /**
     * The safe cast returns null both when no fragment has the tag and when one has it but is of
     * another type, so callers just skip the call.
     */
    private fun findLegacyPaymentFragment(): LegacyPaymentFragment? {
        return supportFragmentManager.findFragmentByTag("LegacyPaymentFragment") as? LegacyPaymentFragment
    }

    private fun findPaymentFragment(): PaymentFragment? {
        return supportFragmentManager.findFragmentByTag("PaymentFragment") as? PaymentFragment
    }

    /**
     * Donations are not tracked. Example: weCare true, packaging MUST_BRING_PACKAGING and a pickup
     * tomorrow give ["Allergens", "Container_Required", "Future_Item"]. weCare false gives
     * "Surprise" instead. A null item sends an empty list.
     */
    private fun trackNeedToKnow(source: String) {
        if ("donation" == viewModel.purchaseType) {
            return
        }
        val item = viewModel.item.value
        val knowTypes = ArrayList<String>()
        if (item?.store?.weCare != null) {
            knowTypes.add(if (item.store.weCare == true) "Allergens" else "Surprise")
        }
        if (item?.information?.packagingOption != null) {
            when (item.information.packagingOption) {
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> knowTypes.add("Bag_Fee")
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> knowTypes.add("Bag_Fee_Mandated")
                PackagingOptions.MUST_BRING_PACKAGING -> knowTypes.add("Container_Required")
                else -> {}
            }
        }
        // A pickup that starts later than now (and not today) counts as a future item
        if (item?.pickupInterval != null) {
            val intervalStart = item.pickupInterval.intervalStart
            if (intervalStart != null) {
                try {
                    val date = DateUtils.parse(intervalStart)
                    val calendar = Calendar.getInstance()
                    calendar.time = date!!
                    // Both checks are needed: a pickup later today is after now but is excluded by
                    // isToday. A ParseException only drops the Future_Item entry, and the event is
                    // still sent.
                    if (!DateUtils.isToday(intervalStart) &&
                        calendar.time.after(Calendar.getInstance().time)
                    ) {
                        knowTypes.add("Future_Item")
                    }
                } catch (e: ParseException) {
                }
            }
        }
        viewModel.trackEvent(
            TrackingEvent.SCREEN_NEED_TO_KNOW,
            mapOf(
                EventParam.SOURCE to source,
                EventParam.KNOW_TYPE to knowTypes,
                EventParam.ITEM_TYPE to viewModel.item.value?.itemTypeForTrackingValue()
            )
        )
    }

    // Ignores the system font scale
    override fun attachBaseContext(newBase: Context?) {
        // Works on a copy so the base context's own configuration is not changed. The override has
        // to be applied before super.attachBaseContext and before any resources are read, or it
        // has no effect.
        val configuration = newBase?.resources?.configuration?.let { Configuration(it) }
            ?: Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    /**
     * Hands the provider's action to whichever payment fragment is showing. If neither is present,
     * the action is dropped.
     */
    override fun onPaymentAction(
        paymentProvider: PaymentProvider,
        action: Action?,
        payload: SatispayPayload?
    ) {
        if (viewModel.experimentManager.isEnabled) {
            findPaymentFragment()?.handlePaymentAction(paymentProvider, action, payload)
        } else {
            findLegacyPaymentFragment()?.handlePaymentAction(paymentProvider, action, payload)
        }
    }

    /**
     * All three opener callbacks pass the same return URL and the CHECKOUT tag, so changing either
     * means changing every call site in this class.
     */
    override fun openCheckout(item: BasicItem, source: String?, resume: Boolean) {
        if (viewModel.experimentManager.isEnabled) {
            CheckoutDialog.forCheckout(item, source, "adyencheckout://com.app.tgtg.itemview", resume)
                .show(supportFragmentManager, "CHECKOUT")
        } else {
            LegacyCheckoutDialog.forCheckout(item, source, "adyencheckout://com.app.tgtg.itemview", resume)
                .show(supportFragmentManager, "CHECKOUT")
        }
    }

    override fun openCheckoutSummary(item: BasicItem, source: String?) {
        if (viewModel.experimentManager.isEnabled) {
            // Only the legacy summary dialog takes the return URL; the new one is built from the
            // item and source alone.
            CheckoutDialog.forSummary(item, source).show(supportFragmentManager, "CHECKOUT")
        } else {
            LegacyCheckoutDialog.forSummary(item, source, "adyencheckout://com.app.tgtg.itemview")
                .show(supportFragmentManager, "CHECKOUT")
        }
    }

    override fun openPaymentSelection(item: BasicItem, source: String?) {
        if (viewModel.experimentManager.isEnabled) {
            CheckoutDialog.forPaymentSelection(item, source, "adyencheckout://com.app.tgtg.itemview")
                .show(supportFragmentManager, "CHECKOUT")
        } else {
            LegacyCheckoutDialog.forPaymentSelection(item, source, "adyencheckout://com.app.tgtg.itemview")
                .show(supportFragmentManager, "CHECKOUT")
        }
    }

    /**
     * Skips the dismissal once the activity is finishing or destroyed, and only dismisses a
     * fragment that is still added, so no fragment transaction runs on a torn-down host.
     */
    override fun dismissPaymentSheet() {
        if (!isFinishing && !isDestroyed) {
            if (viewModel.experimentManager.isEnabled) {
                val fragment = findPaymentFragment()
                if (fragment != null && fragment.isAdded) {
                    fragment.dismiss()
                }
            } else {
                val fragment = findLegacyPaymentFragment()
                if (fragment != null && fragment.isAdded) {
                    fragment.dismiss()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Google Pay result
        if (requestCode == 1245) {
            // The new fragment handles the result whatever it is. On the legacy path a cancel goes
            // to onCancelled, and every other result goes to the Google Pay component, which may
            // be null.
            if (viewModel.experimentManager.isEnabled) {
                findPaymentFragment()?.handleActivityResult(resultCode, data)
            } else {
                val fragment = findLegacyPaymentFragment()
                if (fragment != null) {
                    if (resultCode == RESULT_CANCELED) {
                        fragment.onCancelled()
                    } else {
                        fragment.googlePayComponent?.handleActivityResult(resultCode, data)
                    }
                }
            }
        }
    }

    /**
     * Setup order matters: the binding must exist before any observer or listener touches it, and
     * observers are registered before startDownload.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets hardware acceleration for the window from API 26 up (above N_MR1).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        binding = ActivityItemViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backCallback)
        val resumePaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)
        // From API 33 the receiver is registered through ContextCompat with an explicit export
        // flag; older versions use the plain platform call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                this,
                downloadReceiver.value,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                downloadReceiver.value,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
        // The three item observers run in registration order on each change. The first two act
        // only on a non-null item, and each non-null item starts a PurchaseCountdown.
        viewModel.item.observe(this) { item ->
            if (item != null) {
                binding.itemInfoModule.item = item
            }
        }
        // LiveData delivers values only once the activity is started, after onCreate returns, so
        // this flag is set before any observer sees an item.
        viewModel.hasStateRestored = savedInstanceState != null
        viewModel.item.observe(this) { ItemViewCallback(this, 1)(it) }
        viewModel.item.observe(this) { item -> item?.let { PurchaseCountdown.start(this, it) } }
        viewModel.items.observe(this) { ItemViewCallback(this, 2)(it) }
        viewModel.mutableError.observe(this) { ItemViewCallback(this, 4)(it) }

        // Each non-null URL is enqueued with the platform download service. Its completion
        // broadcast reaches downloadReceiver and finishes the screen.
        viewModel.downloadUrl.observe(this) { url: String? ->
            if (url != null) {
                viewModel.enqueueDownload(this, url)
            }
        }

        viewModel.downloadStarted.observe(this) { postUiAction(it) }
        viewModel.loading.observe(this) {
            binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.downloadProgress.observe(this) { progress: Int? ->
            if (progress != null) {
                binding.loadingView.setSuccess(progress)
            }
        }
        // A true value turns the buy button into a disabled status label through updateAction;
        // false leaves it unchanged.
        viewModel.attachmentMissing.observe(this) { if (it) updateAction() }

        // The error value is a string resource id, resolved here with getString.
        viewModel.error.observe(this) { binding.messageBar.showMessage(getString(it)) }

        binding.backButton.setOnClickListener { finish() }
        binding.favoriteIcon.setOnClickListener { viewModel.toggleFavorite() }
        binding.shareButton.setOnClickListener {
            shareUtils.shareItem(this, viewModel.item.value)
        }

        binding.btnPositive.setOnClickHandler { startCheckout() }

        binding.itemInfoModule.binding.infoButton.setOnClickListener { viewModel.onInfoClicked() }

        viewModel.startDownload()
        // Runs only on first creation: after recreation the FragmentManager restores an already
        // shown payment fragment, and showing it again would stack a duplicate.
        if (savedInstanceState == null && resumePaymentFlow) {
            val paymentRequest = UserPrefs.getPaymentRequest()

            if (viewModel.experimentManager.isEnabled) {
                val fragment = PaymentFragment()
                val arguments = Bundle()
                arguments.putParcelable("selectedPaymentMethod", paymentRequest.selectedPaymentMethod)
                arguments.putBoolean("resumePaymentFlow", true)
                arguments.putBoolean("isDonation", paymentRequest.isDonation)
                arguments.putString("returnUrl", paymentRequest.returnUrl)
                // The itemId is wrapped in ItemId because the new fragment reads it as a
                // parcelable, while the legacy factory takes the raw value.
                arguments.putParcelable("itemId", ItemId(paymentRequest.itemId))
                arguments.putBoolean("hasBeenRedirected", paymentRequest.hasBeenRedirected)
                fragment.arguments = arguments
                // The tag matches findPaymentFragment, which later payment actions, results and
                // redirects depend on.
                fragment.show(supportFragmentManager, "PaymentFragment")
            } else {
                LegacyPaymentFragment.newInstance(
                    paymentRequest.selectedPaymentMethod,
                    paymentRequest.returnUrl,
                    paymentRequest.isDonation,
                    paymentRequest.itemId,
                    paymentRequest.hasBeenRedirected
                ).show(supportFragmentManager, "LegacyPaymentFragment")
            }
        }

        binding.itemInfoModule.discountLabelMapper = discountLabelMapper

        // Collected in lifecycleScope, so collection stops only when the activity is destroyed,
        // not when it is paused or stopped.
        lifecycleScope.launch {
            viewModel.itemUpdates.collect { postUiAction(it) }
        }
        lifecycleScope.launch { collectInsets(this@ItemViewActivity) }

        // MotionLayout keeps this single listener and also calls listeners added with
        // addTransitionListener, so both receive transition events.
        binding.detailMotionLayout.setTransitionListener(
            MotionListener(
                { expanded: Boolean -> toggleHeader(expanded) },
                { visible: Boolean -> animateBottomBar(visible) }
            )
        )
        // A settled header runs the screen's motion handler (content elevation or, with the
        // reservation blocked, the collapsed header).
        binding.detailMotionLayout.addTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                ItemViewEventHandler(this@ItemViewActivity, 1).invoke(motionLayout, currentId)
            }
        })

        // The system-bar background flag is required for statusBarColor to take effect. The light
        // appearance below switches the status bar icons to dark.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ResourcesCompat.getColor(resources, 2131099734, null)

        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Unregistering must pair with the registration in onCreate; the receiver is reached through
     * the same lazy value.
     */
    override fun onDestroy() {
        backCallback.remove()
        countdownTimer?.cancel()
        unregisterReceiver(downloadReceiver.value)
        super.onDestroy()
    }

    /**
     * Hides the loading view so it does not stay visible when the window is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.loadingView.visibility = View.GONE
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent carrying item_id replaces this screen: the activity finishes and restarts with
        // that intent and a custom transition.
        if (intent.hasExtra("item_id")) {
            finish()
            startActivity(
                intent,
                ActivityTransitions.customAnimation(this, 2130772026, 2130772032)
            )
        } else {
            // Any other new intent is treated as a payment redirect, logged with its data string,
            // and passed to the active payment fragment, if one is found.
            viewModel.trackEvent(
                TrackingEvent.DEBUG_ADYEN_REDIRECT_HANDLE_INTENT,
                mapOf(EventParam.TYPE to intent.dataString)
            )
            if (viewModel.experimentManager.isEnabled) {
                findPaymentFragment()?.handleRedirect(intent)
            } else {
                findLegacyPaymentFragment()?.handleRedirect(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the item on every resume unless startCheckout has cleared the flag.
        if (viewModel.reloadOnResume) {
            viewModel.reloadItem(viewModel.item.value, viewModel.currentItemId)
        }
    }

    /**
     * Exposes the injected ShareUtils, so it is only valid after injection.
     */
    val sharingService: ShareUtils get() = shareUtils

    /** The system bar insets of the window, which the header views and motion layout follow. */
    val insetsFlow get() = uiStateFlow

    override fun onItemInfoClicked() = viewModel.onInfoClicked()

    /**
     * Reuses the need-to-know event with only the source, without the know-type or item-type
     * parameters that trackNeedToKnow adds.
     */
    override fun onAllergensClicked(screen: String) =
        viewModel.trackEvent(TrackingEvent.SCREEN_NEED_TO_KNOW, mapOf(EventParam.SOURCE to screen))

    /** Makes the bottom bar visible before it slides in. */
    fun prepareView() {
        binding.bottomNav.visibility = View.VISIBLE
    }

    /** Once the nearby-stores panel has been measured it is shown. */
    fun setLayoutReady(ready: Boolean) {
        binding.nearByStoresBottomView.visibility = if (ready) View.VISIBLE else View.GONE
    }

    /**
     * Sets RESULT_OK only when asked; otherwise the caller gets the default result.
     */
    fun handleBack(withResult: Boolean) {
        if (withResult) setResult(RESULT_OK)
        finish()
    }

    /**
     * False does nothing and never dismisses an open dialog.
     */
    fun showDynamicPricingInfo(show: Boolean) {
        if (show) AlertDialog.Builder(this).setMessage(R.string.item_dynamic_pricing_info).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Shows the cancel dialog from PaymentSheetFactory under the shared CHECKOUT tag, with the
     * same return URL as the checkout dialogs.
     */
    override fun updateItem(item: BasicItem, text: String?, flag: Boolean) = PaymentSheetFactory.newCancelDialog(item, text, "adyencheckout://com.app.tgtg.itemview", flag).show(supportFragmentManager, "CHECKOUT")

    /**
     * Shows the aborted dialog, which takes no return URL.
     */
    override fun removeItem(item: BasicItem, text: String?) = PaymentSheetFactory.newAbortedDialog(item, text).show(supportFragmentManager, "CHECKOUT")

    /**
     * Shows the no-provider dialog under the CHECKOUT tag.
     */
    override fun addItem(item: BasicItem, text: String?) = PaymentSheetFactory.newNoProviderDialog(item, text, "adyencheckout://com.app.tgtg.itemview").show(supportFragmentManager, "CHECKOUT")

    companion object {
        /** The buy button's click: opens the checkout. */
        fun handleClick(activity: ItemViewActivity) = activity.startCheckout()

        /**
         * Sets the header's collapsed form: collapsed, the store name stays in place under the
         * title and the content lies flat; otherwise the store name is slid out of the way.
         */
        fun updateCollapsedHeader(activity: ItemViewActivity, collapsed: Boolean) {
            val binding = activity.binding
            binding.storeName.translationY = if (collapsed) 0f else binding.storeName.height.toFloat()
            // Elevation is set only when collapsing; the expanded branch leaves whatever elevation
            // the content already had. headerExpanded is then written as the inverse of collapsed.
            if (collapsed) binding.contentLayout.elevation = 0f
            activity.viewModel.headerExpanded = !collapsed
        }
    }
}

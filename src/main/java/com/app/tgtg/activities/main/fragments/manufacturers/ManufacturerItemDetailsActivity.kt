/*
 * Shows one manufacturer item's details, lets the user share or buy it, and hosts the payment
 * sheets that the purchase opens. setupInteractions attaches observers to the view model's
 * LiveData, and only then does onCreate start the view model refresh; the faqItems flow feeds
 * loadItems, which asks itemAdapter to build each FAQ row not yet loaded. The row bindings, the
 * seen, unfolded and clicked lists, currentIndex and loadedIndices are shared by isItemVisible,
 * loadItems and logTrackingEvents, which sends up to three tracking events when the user goes
 * back. Payment callbacks, new intents and activity results go to PaymentFragment or the legacy
 * CheckoutFragment, both found by tag, depending on viewModel.flowType.isNewFlow.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewParent
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.badges.ActivityInjectorBase
import app.ui.binding.BaseMotionContentBinding
import app.ui.binding.ThreeColumnBinding
import app.checkout.ui.CheckoutFragment
import app.checkout.ui.PaymentFragment
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import app.scroll.isNotNullOrEmpty
import app.scroll.scaleByDensity
import app.scroll.setOnClickHandler
import app.info.FaqItemLoader as DemographicsResetCoroutine
import app.info.ManufacturerViewModel
import app.payment2.ItemActionListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import checkout.PaymentActionListener as DismissListener
import app.address.PaymentDismissListener
import app.auth2.UserPrefs
import app.share.ShareUtils
import app.ui2.PaymentSheetFactory
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.navigation.ActivityTransitions.makeCustomAnimationBundle
import app.text.applyTextStyle
import app.info.ManufacturerItemDetailsHandler

class ManufacturerItemDetailsActivity : ActivityInjectorBase(17), DismissListener,
    PaymentDismissListener, ItemActionListener {

    companion object {
        @JvmStatic
        fun ManufacturerItemDetailsActivity.isItemVisible(index: Int): Boolean {
            // For the scroll view, getLocalVisibleRect gives the visible part of its content, so
            // rect.bottom grows as the user scrolls down.
            val rect = Rect()
            binding.scrollView.getLocalVisibleRect(rect)

            var yPos: Float = 0f
            var view: View = itemViews[index].secondaryText
            var parentView: ViewParent? = null
            // Sum the offsets up to the scroll view, at most 10 levels deep
            for (depthCount in 0..9) {
                if (view is NestedScrollView)
                    break
                // view.y includes translation, so once the loop stops at the NestedScrollView,
                // yPos is the text's top within the scroll content.
                yPos += view.y
                parentView = view.parent
                view = parentView as View
            }

            val toLoadport = 0.8
            // Example: text top 900 and row height 100 give yPos 1000; with lazyValue 200 and
            // index 2 the threshold is 1000 - 80 + 200 + 12 = 1132, so the row counts as visible
            // once rect.bottom exceeds 1132.
            yPos += itemViews[index].root.height
            return rect.bottom > yPos - (itemViews[index].root.height * toLoadport) + lazyValue.value.toInt() + (index * 6)
        }
    }

    /**
     * Used only to share the current item from the share icon.
     */
    @Inject
    lateinit var paymentHelper: ShareUtils

    /**
     * Scoped to this activity, so it outlives rotation while the activity's own fields are
     * rebuilt.
     */
    val viewModel: ManufacturerViewModel by viewModels()

    lateinit var binding: BaseMotionContentBinding
    /**
     * One binding per FAQ row, indexed like the FAQ list; styleItemView and isItemVisible index
     * into it, and its size bounds loadItems.
     */
    val itemViews = ArrayList<ThreeColumnBinding>()
    private val unfoldedItems = ArrayList<Any>()
    /**
     * Sent as the SEEN parameter when the screen closes.
     */
    val seenItems = ArrayList<Any?>()
    /**
     * Also exposed through trackedFaqEventIds; sent as CLICKED when the screen closes.
     */
    private val clickedItems = ArrayList<Any>()
    /**
     * Set by loadItems once currentIndex has reached the last row view.
     */
    var loadingComplete = false
    /**
     * -1 means no row is current yet, so loadItems starts from index 0.
     */
    var currentIndex = -1
    /**
     * Indices listed here are skipped by loadItems, so a row is not requested twice.
     */
    val loadedIndices = ArrayList<Int>()

    /**
     * lateinit: loadItems throws if the flow emits before this is assigned.
     */
    lateinit var itemAdapter: DemographicsResetCoroutine

    /** Event ids of the FAQ links the user opened, tracked when the screen closes. */
    @Suppress("UNCHECKED_CAST")
    val trackedFaqEventIds: ArrayList<Any?> get() = clickedItems as ArrayList<Any?>

    /** Enables the buy button while the view model allows reserving. */
    fun updateReserveButton() {
        binding.actionButton.isEnabled = viewModel.reserveEnabled
    }

    /**
     * Enabled from construction, so every back press, including the back icon, logs the FAQ events
     * before the screen finishes.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            logTrackingEvents()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies to API 26 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }

        binding = BaseMotionContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backCallback)
        // Only honoured when there is no saved state, so recreation does not show a second sheet
        // over the one the fragment manager restores.
        val shouldShowPaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)

        setupInteractions()

        with(viewModel) {
            // The loader is shown only without an item id, while the refreshing state is set in
            // every case.
            if (itemId().isNullOrEmpty()) {
                isLoaderVisible.value = true
            }

            isRefreshing.value = true

            // viewModelScope keeps the refresh running across rotation; it is cancelled only when
            // the view model is cleared.
            viewModelScope.launch {
                refreshViewModelState()
            }
        }

        if (savedInstanceState == null && shouldShowPaymentFlow) {
            // The stored request must hold selectedPaymentMethods, since the !! throws on null;
            // the tag matches the one legacyPaymentFragment looks up.
            UserPrefs.getPaymentRequest().run {
                val fragment =
                    PaymentSheetFactory.newPaymentMethodSheet(selectedPaymentMethods!!, returnUrl, isDonation, itemId, hasBeenRedirected)
                fragment.show(supportFragmentManager, "LegacyPaymentFragment")
            }
        }

        // Collected until the activity is destroyed, and each emission calls loadItems again with
        // the whole list.
        lifecycleScope.launch {
            viewModel.faqItems.collect {
                loadItems(it)
            }
        }

        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ResourcesCompat.getColor(resources, R.color.background, null)
        }

        // Dark status bar icons, to suit the background colour set above.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    private fun setupInteractions() {
        with(viewModel) {
            // Feeds the data-binding variable; a second item observer below also passes each value
            // to the handler.
            item.observe(this@ManufacturerItemDetailsActivity) { item ->
                binding.item = item
            }

            navigation.observe(this@ManufacturerItemDetailsActivity) {
                // Each navigation event is carried out from this activity.
                it.navigate(this@ManufacturerItemDetailsActivity)
            }

            dialogEvent.observe(this@ManufacturerItemDetailsActivity) {
                it.showIn(supportFragmentManager)
            }

            // The item is rendered, the loader shown and a failed load reported by the handler's
            // kinds 0, 1 and 2.
            val screen = this@ManufacturerItemDetailsActivity
            item.observe(screen) { ManufacturerItemDetailsHandler(screen, 0).invoke(it) }
            isLoaderVisible.observe(screen) { ManufacturerItemDetailsHandler(screen, 1).invoke(it) }
            actionFinished.observe(screen) { ManufacturerItemDetailsHandler(screen, 2).invoke(it) }
        }

        with(binding) {
            // Goes through the dispatcher, so backCallback logs the events before finishing.
            backImage.setOnClickHandler {
                onBackPressedDispatcher.onBackPressed()
            }

            tipsImage.setOnClickHandler {
                // Passes the current value, which is null until the item has loaded.
                paymentHelper.shareItem(this@ManufacturerItemDetailsActivity, viewModel.item.value)
            }

            actionButton.setOnClickHandler {
                // The flow type picks which of the two buy paths the view model runs.
                if (viewModel.flowType.isNewFlow) {
                    viewModel.buyNewItem()
                } else {
                    viewModel.buyItem()
                }
            }
        }
    }

    override fun attachBaseContext(context: Context?) {
        val configuration = Configuration(context?.resources?.configuration)
        // Fixing fontScale at 1 makes this screen ignore the system font size setting.
        configuration.fontScale = 1f
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(context)
    }

    /**
     * Each non-empty list produces one event; item and store ids come from the current item and
     * are null while there is none.
     */
    fun logTrackingEvents() {
        if (seenItems.isNotNullOrEmpty()) {
            with(viewModel) {
                trackEvent(
                    TrackingEvent.TEMP_ACTION_SEE_ITEM_FAQ,
                    mapOf(
                        EventParam.SEEN to seenItems,
                        EventParam.ITEM_ID to (item.value as ManufacturerItem?)?.information?.itemId,
                        EventParam.STORE_ID to (item.value as ManufacturerItem?)?.store?.storeId
                    )
                )
            }
        }
        if (unfoldedItems.isNotNullOrEmpty()) {
            with(viewModel) {
                trackEvent(
                    TrackingEvent.TEMP_ACTION_UNFOLD_ITEM_FAQ,
                    mapOf(
                        EventParam.UNFOLDED to unfoldedItems,
                        EventParam.ITEM_ID to (item.value as ManufacturerItem?)?.information?.itemId,
                        EventParam.STORE_ID to (item.value as ManufacturerItem?)?.store?.storeId
                    )
                )
            }
        }
        // Unlike the other two events, the link-click event carries no store id.
        if (clickedItems.isNotNullOrEmpty()) {
            with(viewModel) {
                trackEvent(
                    TrackingEvent.TEMP_ACTION_CLICK_FAQ_LINK,
                    mapOf(
                        EventParam.CLICKED to clickedItems,
                        EventParam.ITEM_ID to (item.value as ManufacturerItem?)?.information?.itemId
                    )
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A new item id finishes this screen and starts a fresh one with a bottom slide animation,
        // instead of reusing it; other intents are payment redirects for the active sheet.
        if (intent.hasExtra("item_id")) {
            finish()
            startActivity(intent, makeCustomAnimationBundle(this, R.anim.appear_from_bottom, R.anim.slide_to_bottom))
        } else {
            if (viewModel.flowType.isNewFlow) {
                paymentFragment?.handleNewIntent(intent)
            } else {
                legacyPaymentFragment?.handleNewIntent(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While the view model asks for a refresh, every resume reports the current item together
        // with its source screen.
        if (viewModel.shouldRefresh) {
            viewModel.emitTrackItem(viewModel.item.value, viewModel.sourceScreen())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs on rotation, so the stored payment request is cleared then as well.
        UserPrefs.setPaymentRequest(null)
        backCallback.remove()
    }

    /**
     * The action goes to whichever sheet the flow type selects; if that sheet is not shown, the
     * lookup gives null and nothing happens.
     */
    override fun onPaymentAction(provider: PaymentProvider, action: Action?, satispayPayload: SatispayPayload?) {
        if (viewModel.flowType.isNewFlow) {
            paymentFragment?.handlePaymentAction(provider, action, satispayPayload)
        } else {
            legacyPaymentFragment?.handlePaymentAction(provider, action, satispayPayload)
        }
    }

    /**
     * Each of the payment-state callbacks shows a dialog for the new flow or a sheet for the
     * legacy flow under the tag "CHECKOUT", passing the app's adyencheckout return URL where the
     * builder takes one.
     */
    override fun updateItem(itemPrice: BasicItem, paymentTitle: String?, canCancel: Boolean) {
        if (viewModel.flowType.isNewFlow) {
            PaymentSheetFactory.newCancelDialog(
                itemPrice,
                paymentTitle,
                "adyencheckout://com.app.tgtg.manufacture",
                canCancel
            ).also { it.show(supportFragmentManager, "CHECKOUT") }
        } else {
            PaymentSheetFactory.newCancelSheet(
                itemPrice,
                paymentTitle,
                "adyencheckout://com.app.tgtg.manufacture",
                canCancel
            ).also { it.show(supportFragmentManager, "CHECKOUT") }
        }
    }

    /**
     * The new-flow aborted dialog is built without the return URL.
     */
    override fun removeItem(itemPrice: BasicItem, paymentTitle: String?) {
        if (viewModel.flowType.isNewFlow) {
            PaymentSheetFactory.newAbortedDialog(
                itemPrice,
                paymentTitle
            ).also { it.show(supportFragmentManager, "CHECKOUT") }
        } else {
            PaymentSheetFactory.newAbortedSheet(
                itemPrice,
                paymentTitle,
                "adyencheckout://com.app.tgtg.manufacture"
            ).also { it.show(supportFragmentManager, "CHECKOUT") }
        }
    }

    override fun addItem(itemPrice: BasicItem, paymentTitle: String?) {
        if (viewModel.flowType.isNewFlow) {
            PaymentSheetFactory.newNoProviderDialog(
                itemPrice,
                paymentTitle,
                "adyencheckout://com.app.tgtg.manufacture"
            ).also { it.show(supportFragmentManager, "CHECKOUT") }
        } else {
            PaymentSheetFactory.newNoProviderSheet(
                itemPrice,
                paymentTitle,
                "adyencheckout://com.app.tgtg.manufacture"
            ).also { it.show(supportFragmentManager, "CHECKOUT") }
        }
    }

    override fun dismissPaymentSheet() {
        // Nothing is dismissed while the activity is finishing or destroyed, or when the sheet is
        // not added.
        if (!isFinishing && !isDestroyed) {
            if (viewModel.flowType.isNewFlow) {
                paymentFragment?.let {
                    if (it.isAdded) {
                        it.dismiss()
                    }
                }
            } else {
                legacyPaymentFragment?.let {
                    if (it.isAdded) {
                        it.dismiss()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1245 is handled; in the legacy flow RESULT_CANCELED cancels the sheet,
        // and other results go to its Google Pay component.
        if (requestCode == 1245) {
            if (viewModel.flowType.isNewFlow) {
                paymentFragment?.handleActivityResult(resultCode, data)
            } else {
                with(legacyPaymentFragment) {
                    if (resultCode == RESULT_CANCELED) {
                        this?.onCancelled()
                    } else {
                        this?.googlePayComponent?.handleActivityResult(resultCode, data)
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The loading screen is hidden whenever the activity's window detaches.
        binding.loadingScreen.visibility = View.GONE
    }

    /**
     * Once the screen with the item's FAQ rows (built by [ManufacturerItemDetailsHandler]) is laid
     * out, the rows in view are recorded as seen; scrolling checks the others ([FaqItemLoader]).
     */
    fun showFaq(faqList: List<Any>?) {
        // A null list is ignored.
        if (faqList != null) loadItems(faqList)
    }

    // Loads every item after the current one that is not loaded yet, or marks loading as complete
    fun loadItems(items: List<Any>?) {
        // With 3 row views and currentIndex 0, indices from 1 up to the list's last index are
        // requested unless already in loadedIndices; with no row views, -1 < -1 is false and
        // loading is marked complete at once.
        if (currentIndex < itemViews.size - 1) {
            // items must be non-null in this branch, since the !! throws.
            for (index in currentIndex + 1 until items!!.size) {
                if (index !in loadedIndices && index < items.size) {
                    // Each row is built in its own coroutine, so the rows can finish in any order.
                    lifecycleScope.launch {
                        itemAdapter.getView(index, items)
                    }
                }
            }
        } else {
            loadingComplete = true
        }
    }

    fun styleItemView(index: Int) {
        val item = itemViews[index]
        item.secondaryText.applyTextStyle(R.style.TextBodyLightLarge)
        // Only the vertical padding is non-zero: 16 on top and bottom, scaled by scaleByDensity.
        item.rightLayout.setPadding(
            0.scaleByDensity(),
            16.scaleByDensity(),
            0.scaleByDensity(),
            16.scaleByDensity(),
        )
        item.containerLayout.visibility = View.GONE
        item.leftLayout.visibility = View.GONE
        // Rows start with their container and left layouts hidden and a chevron-down icon.
        item.iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_chevron_down, null))
    }

    /**
     * Looked up by tag on each access; null when no fragment has that tag or it is of another
     * type.
     */
    val legacyPaymentFragment: CheckoutFragment?
        get() = supportFragmentManager.findFragmentByTag("LegacyPaymentFragment") as? CheckoutFragment

    val paymentFragment: PaymentFragment?
        get() = supportFragmentManager.findFragmentByTag("PaymentFragment") as? PaymentFragment

    /**
     * Computed on the first isItemVisible call: 100 in landscape, 200 otherwise, scaled by
     * scaleByDensity.
     */
    private val lazyValue = lazy {
        (if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 100 else 200).scaleByDensity()
    }
}

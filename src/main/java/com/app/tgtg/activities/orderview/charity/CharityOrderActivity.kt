/*
 * Shows one charity order by its saved id: PickupViewModel loads it, and every emission of its
 * order LiveData rebinds an OrderStatusView header and a CharityOrderView body inside listLayout
 * and restarts the pickup countdown. The first emission also adds those two views, starts
 * observing the pickup document URL and slides the bottom sheet header in. View-model events open
 * the loyalty card dialog. Results from child screens are passed back to the caller or lead to a
 * chatbot sheet or a rating prompt. Between start and stop a receiver listens for time, timezone
 * and date changes, and Play in-app update states lead to an update snackbar.
 */
package com.app.tgtg.activities.orderview.charity

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.airbnb.lottie.LottieCompositionFactory as AnimationLoader
import app.badges.ActivityInjectorBase
import app.ui.binding.CharityOrderBinding
import app.ui.binding.LoyaltyCardDialogBinding
import charityorder.InstallReceiver
import app.order.ui.ItemAdapter
import app.order.ui.LottieResultListener
import charityorder.ReceiverUtils
import com.app.tgtg.R
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity
import com.app.tgtg.model.remote.order.OrderState
import app.itemview.PickupCountdownTimer
import app.util.DateFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.InstallState as zza
import app.dialogs.AppBroadcastReceiver
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.charity.CharityDocumentType as DocumentType
import event.EventObserver
import androidx.core.widget.doAfterTextChanged as afterTextChanged
import app.scroll.dimBackground as dimBehind
import extensions.setOnSingleClickListener
import util.setStatusBarColor
import app.ui.dpToPx as toPx
import feedback.showChatbotSheet
import app.helpdesk.HelpDeskBuilder
import app.ui.selection.BackPressedCallback
import app.notifications.LocalNotificationManager
import app.order.collect.PickupViewModel
import app.orderview.CharityOrderCardView
import app.orderview.CharityOrderView
import app.orderview.OrderStatusView
import app.address.AlertDialogBuilder
import app.address.BottomSheetHelper
import popups.NameEditPopupView
import review.RatingPrompter
import review.RatingRequest
import settings.UnitSettings
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.navigation.ActivityTransitions.customAnimation as activityTransitionOptions
import com.google.android.play.core.install.InstallStateUpdatedListener as InstallStateListener
import app.util.AnimationListener
import app.order.ui.CharityAnimatorListener
import app.order.ui.CharityLayoutListener
import app.order.ui.CharityOrderRunnable
import app.order.ui.StartAnimationRunnable
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.view.doOnLayout
import util.FileUtils
import java.io.File

/**
 * Implements InstallStateUpdatedListener, so onStateUpdate below receives the Play install state.
 */
class CharityOrderActivity : ActivityInjectorBase(19), InstallStateListener {

    /**
     * Created on first use. showOrder reads its parent to tell whether the header and body views
     * are already in the layout.
     */
    private val headerLazy = lazy { OrderStatusView(this) }
    private val headerBinding get() = headerLazy.value
    private val contentLazy = lazy { CharityOrderView(this) }
    private val contentBinding get() = contentLazy.value

    private val dialogFactoryLazy = lazy { AlertDialogBuilder(this) }
    /**
     * Only touched in onResume, and only once notificationBannerShown is true.
     */
    private val notificationBannerLazy = lazy { CharityOrderCardView(this) }
    val orderViewModel by viewModels<PickupViewModel>()

    /** Finds or downloads the charity documents opened from the order. */
    val viewModel by viewModels<app.charity.download.CharityKitViewModel>()
    val loadingIndicator = app.charity.download.LoadingIndicator()
    var downloadReceiver: android.content.BroadcastReceiver? = null
    /**
     * Released in onDestroy. Reading tracker there creates the helper if nothing earlier did,
     * because Kotlin's lazy runs its initializer on first access.
     */
    private val trackerLazy = lazy { BottomSheetHelper() }
    private val tracker get() = trackerLazy.value
    /**
     * Set when trackScreenView runs before any order state is known. The order observer in
     * onCreate then repeats the call and clears the flag.
     */
    private var trackingPending = false
    lateinit var helpDeskConstant: HelpDeskBuilder
    private val pendingItems = ItemAdapter()
    /**
     * Registered in onStart and unregistered in onStop, so it receives broadcasts only while the
     * activity is started.
     */
    private val dateTimeReceiver = AppBroadcastReceiver(this, 4)
    private val reviewManagerLazy = lazy { RatingPrompter(this) }
    /**
     * Added to the back-press dispatcher in onCreate and removed in onDestroy.
     */
    private val backPressedCallback = BackPressedCallback(this, 20)
    /**
     * Any touch while this is true fades the tooltip out in dispatchTouchEvent and resets it.
     */
    var tooltipVisible = false
    private var isAnimating = false
    /**
     * Replaced on every order emission after the old timer is cancelled, so at most one countdown
     * runs. It is null when the order is not active or its pickup end has passed.
     */
    private var countdownTimer: CountDownTimer? = null
    private var reminderTimer: CountDownTimer? = null
    var retryCount = 0
    var lastKnownState: Int = INITIAL_STATE
    /**
     * Assigned in onCreate from the order list's bottom sheet. animatePeekHeight and
     * collapseBottomSheet must not run before that.
     */
    lateinit var bottomsheetBehavior: BottomSheetBehavior<*>
    var notificationBannerShown = false
    private var swipeActive = false
    /**
     * Name of the latest order's state, or null until the first order arrives. trackScreenView
     * defers while it is null.
     */
    private var currentState: String? = null
    private var orderState: OrderState? = null
    lateinit var binding: CharityOrderBinding
    /**
     * Filled only when the early requestRating call in onCreate succeeds. A 5-star result in
     * onActivityResult uses it to launch the rating flow.
     */
    private var ratingRequest: RatingRequest? = null
    /**
     * Unregistered in onDestroy only if it was set.
     */
    private var installReceiver: InstallReceiver? = null
    /**
     * When this is already set, the next showLoyaltyDialog call clears it and shows nothing, so
     * the call after that can show again.
     */
    private var loyaltyDialogShowing = false
    private var resumeRefreshPending = false

    lateinit var eventTracker: LocalNotificationManager

    /**
     * Opens a focused, centred popup for editing the user's name. It is as wide as the display
     * minus 32 converted by toPx, and the display height minus the same margin positions its
     * warning message.
     */
    private fun showNameEditPopup() {
        val nameEditPopupView = NameEditPopupView(this)
        val display = Point()
        windowManager.defaultDisplay.getSize(display)
        val width = display.x - 32.toPx()
        val height = display.y - 32.toPx()
        View.inflate(nameEditPopupView.context, 2131558905, nameEditPopupView)

        nameEditPopupView.setWarningMessageYPosition(height)

        // Passing true makes the window focusable, so the EditText inside can take keyboard input.
        val popupWindow = PopupWindow(
            nameEditPopupView,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            animationStyle = 2130771997
        }

        val rootView = findViewById<View>(android.R.id.content)
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0)

        // Captured by the listeners below
        var editTextName = nameEditPopupView.findViewById<EditText>(R.id.editTextName)
        var cancelButton = nameEditPopupView.findViewById<View>(R.id.cancelButton)
        val saveButton = nameEditPopupView.findViewById<View>(R.id.saveButton)

        editTextName.apply {
            isFocusable = true
            // A null or empty current name leaves the field blank with a warning hint; otherwise
            // the field is prefilled with the name.
            if (orderViewModel.userManager.currentUser().name.orEmpty().length == 0) {
                setHint(R.string.pickuplist_reservation_email_empty_warning)
            } else {
                setText(orderViewModel.userManager.currentUser().name)
            }
            // Moving the cursor to the end on focus lets the user append to the prefilled name
            // instead of typing over its start.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    editTextName.setSelection(editTextName.text.length)
                }
            }
        }
        // Save is enabled only while the field holds at least one character. Its state before the
        // first edit comes from the layout.
        editTextName.afterTextChanged { text ->
            saveButton.isEnabled = !text.isNullOrEmpty()
        }
        cancelButton.setOnSingleClickListener {
            popupWindow.dismiss()
        }

        // Passes the typed text to the view model, drops focus and closes the popup.
        saveButton.setOnSingleClickListener {
            orderViewModel.updateName(editTextName.text.toString())
            editTextName.clearFocus()
            popupWindow.dismiss()
        }
        // Dimming is applied after showAtLocation, to the popup that is already on screen.
        popupWindow.dimBehind()
    }

    private fun showLoyaltyDialog() {
        if (loyaltyDialogShowing) {
            loyaltyDialogShowing = false
            return
        }
        // The content view is passed only as the parent for layout params; attachToRoot is false,
        // so the dialog owns the inflated view.
        val binding = LoyaltyCardDialogBinding
            .inflate(LayoutInflater.from(this), contentBinding, false)
        val dialogBuilder = DialogBuilder(this)
        dialogBuilder.setView(binding.root)

        val dialog = dialogBuilder.create().apply {
            // The transparent window background leaves only the layout's own shape visible.
            // Tapping outside does not dismiss the dialog; the close icon does.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
        }

        // The dialog is built only when the stamp count is at most 8; at higher counts nothing is
        // shown and the flag stays as it was.
        if (orderViewModel.userManager.loyaltyStampCount() <= 8) {
            val order = orderViewModel.orderLiveData.value
            // Adds the order quantity to the stamp count and caps the result at 9. A null order
            // adds 0. Examples: 7 stamps and quantity 3 give 10, stored as 9; 4 stamps and
            // quantity 2 give 6.
            val points = orderViewModel.userManager.loyaltyStampCount() + (order?.quantity ?: 0)
            val pointsStamp = if (points > 9) 9 else points
            // If the settings have no loyalty card, the safe call skips the store.
            orderViewModel.userManager.appSettings().mobileUserLoyaltyCard?.loyaltyStamps = pointsStamp

            with(binding) {
                cvLoyaltyCard.setStampCount(orderViewModel.userManager.loyaltyStampCount())
                val rewardAmount =
                    orderViewModel.userManager.appSettings().mobileUserLoyaltyCard?.voucherRewardAmount
                val loyaltyCardTermsUrl =
                    orderViewModel.userManager.appSettings().loyaltyCardTermsUrl
                cvLoyaltyCard.apply {
                    price = rewardAmount
                    termsUrl = loyaltyCardTermsUrl
                    description = null
                    stampsEnabled = false
                }

                // Counts 1 to 8 get the congratulation texts and 9 gets the ninth-purchase layout.
                // Any other count leaves the texts from the layout.
                when (orderViewModel.userManager.loyaltyStampCount()) {
                    in 1..<9 -> {
                        tvDialogTitle.text = getString(R.string.loyalty_card_congratulations)
                        subtitle.text =
                            getString(R.string.loyalty_card_reservation_success_label)
                        ctaSubtitle.text =
                            getString(R.string.loyalty_card_congratulations_label)
                    }

                    9 -> {
                        // The ninth-purchase layout swaps in its own title, hides the stamp card
                        // and shows the animation view in its place.
                        tvDialogTitle.visibility = View.GONE

                        tvDialogTitleNine.visibility = View.VISIBLE
                        val message =
                            getString(R.string.loyalty_card_classv2_ninth_purchase_message)
                        // The message template is filled with the reward the view model formats by
                        // region, from the stamp count and a unit string that depends on the
                        // imperial-units setting.
                        subtitle.text = String.format(
                            message,
                            orderViewModel.formatLoyaltyRewardByRegion(
                                orderViewModel.userManager.loyaltyStampCount(),
                                if (UnitSettings.getInstance().useImperialUnits) {
                                    getString(2132017552)
                                } else {
                                    getString(2132017551)
                                }
                            )
                        )

                        ctaSubtitle.text =
                            getString(R.string.loyalty_card_ninth_purchase_cta)

                        cvLoyaltyCard.visibility = View.GONE

                        laAnimationNine.visibility = View.VISIBLE

                        // Both Lottie assets load asynchronously. Each result goes to a
                        // LottieResultListener on this binding, with 0 for the celebration and 1
                        // for the confetti.
                        AnimationLoader.fromAsset(
                            this@CharityOrderActivity,
                            "loyalty_card_animation_9th_purchase_celebration.json"
                        ).addListener(
                            LottieResultListener(
                                binding, 0
                            )
                        )

                        AnimationLoader.fromAsset(
                            this@CharityOrderActivity,
                            "loyalty_card_confetti_explosion.json"
                        ).addListener(
                            LottieResultListener(
                                binding, 1
                            )
                        )
                    }
                }

                // Tapping the CTA text closes the whole activity, not just the dialog.
                ctaSubtitle.setOnClickListener { finish() }
            }

            // The flag is set before show, so the next dialog event only clears it.
            binding.closeIcon.setOnClickListener { dialog.dismiss() }
            loyaltyDialogShowing = true
            dialog.show()
        }
    }

    /**
     * Needs an order in orderLiveData, because the !! throws otherwise. Fades the details out over
     * 250 ms, then hides them and fetches the same order again.
     */
    private fun fadeOutDetails() {
        val orderId = orderViewModel.orderLiveData.value!!.orderId
        val details = binding.orderListBase
        details.details.animate().alpha(0f).setDuration(250)
            .setListener(AnimationListener(onEnd = {
                details.details.visibility = View.GONE
                orderViewModel.fetchOrder(orderId)
            })).start()
    }

    /**
     * Each animation frame writes the interpolated value straight into the sheet's peek height.
     * For example, 300 to 0 steps the peek down to nothing over 250 ms.
     */
    fun animatePeekHeight(start: Int, end: Int) {
        val animator = ValueAnimator.ofInt(start, end).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                bottomsheetBehavior.peekHeight = value
            }
            duration = 250
        }
        animator.start()
    }

    /**
     * First shrinks the peek to 0. After 500 ms, twice the 250 ms animation, it sets the sheet to
     * hidden, so the state change comes after the shrink has ended.
     */
    fun collapseBottomSheet() {
        animatePeekHeight(bottomsheetBehavior.peekHeight, 0)
        Handler(Looper.getMainLooper()).postDelayed({
            bottomsheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }, 500)
    }

    /**
     * Copies the id as plain text labelled "OrderId", then flashes the copied tooltip.
     */
    fun copyOrderIdToClipboard(orderId: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("OrderId", orderId)
        clipboard.setPrimaryClip(clip)

        // Alpha is reset to 0 before the view becomes visible, so each copy fades in from fully
        // transparent even if an earlier tooltip is still showing.
        binding.copiedTooltip.alpha = 0f
        binding.copiedTooltip.visibility = View.VISIBLE
        // The fade-in starts on the next frame; at its end the tooltip fades out after two and a half
        // seconds and is hidden.
        binding.copiedTooltip.animate()
            .alpha(1f)
            .setDuration(1000)
            .setListener(AnimationListener(onEnd = CharityAnimatorListener(this, 0)))
    }

    fun openDocument(file: File, url: String, type: DocumentType, orderId: String) {
        // Falls back to the in-app viewer when no app can open the local file
        if (!FileUtils.openFile(this, file, type.mimeType)) {
            // Hands the remote URL, document type and order id to the documents screen under the
            // keys URL, TYPE and ORDER_ID.
            val intent = Intent(this, CharityDocumentsActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TYPE", type)
            intent.putExtra("ORDER_ID", orderId)
            startActivity(intent, activityTransitionOptions(this, 2130772026, 2130772032))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // When the screen for request 1000 returns 1002, that result is passed up to this
            // activity's caller and a back press follows.
            1000 -> if (resultCode == 1002) {
                setResult(1002)
                onBackPressedDispatcher.onBackPressed()
            }

            // Request 128 always forwards the order id and rating to the caller as result 128.
            // With null data both forwarded extras are null, and a missing rating defaults to 0.
            128 -> {
                val orderId = data?.getStringExtra("orderId")
                val rating = data?.getIntExtra("ORDER_RATING", 0)
                val isFoodNotFresh = data?.getBooleanExtra("FOOD_NOT_FRESH", false)
                val intent = Intent().apply {
                    putExtra("orderId", orderId)
                    putExtra("ORDER_RATING", rating)
                }
                setResult(128, intent)
                // Food reported as not fresh opens the chatbot sheet. Otherwise only a rating of
                // exactly 5 with a prepared rating request launches the rating flow.
                if (isFoodNotFresh == true) {
                    showChatbotSheet(this, binding.orderRoot)
                } else if (rating != null && rating == 5) {
                    ratingRequest?.also {
                        reviewManagerLazy.value.launchRating(this, it)
                    }
                }
            }
        }
    }

    /**
     * Builds a confirm dialog whose OK button closes the activity. A null message becomes an empty
     * string, and body is handed to setCancelable.
     */
    fun showConfirmDialog(
        @StringRes title: Int,
        @StringRes body: Int,
        @StringRes cta: Int,
        message: String?
    ) {
        AlertDialogBuilder(this).apply {
            setTitle(title)
            setMessage(message ?: "")
            setCancelable(body)
            setCancel(R.drawable.ic_arrow_back)
            setOkListener { finish() }
            setOk(cta)
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setStatusBarColor(this, R.color.charity_primary, true)
        // The binding must exist before its layout transition is set and before setContentView.
        binding = CharityOrderBinding.inflate(layoutInflater)
        val transition = binding.listLayout.layoutTransition
        // Enables CHANGING transitions on listLayout with a 5000 ms duration, so its resizing
        // animates when showOrder later adds the header and body views.
        transition.enableTransitionType(LayoutTransition.CHANGING)
        transition.setDuration(5000)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.topBar.title.text = getString(R.string.charity_partners_donation_receipt_title)
        binding.topBar.ivToolbarBack.setOnSingleClickListener { onBackPressedDispatcher.onBackPressed() }
        // Taken before any order arrives, because the first order's sheet header code uses it.
        bottomsheetBehavior = BottomSheetBehavior.from(binding.orderListBase.bottomSheet)
        // With no saved order id the let is skipped and hasOrder is null. A null result from
        // fetchOrder also takes the toast-and-finish branch.
        val hasOrder = orderViewModel.savedOrderId?.let {
            orderViewModel.fetchOrder(it)
        }
        if (hasOrder == null) {
            Toast.makeText(this, R.string.not_important_value, Toast.LENGTH_LONG).show()
            finishAfterTransition()
        } else {
            // Each emitted order is rendered first, so currentState is set before a deferred
            // screen view is tracked.
            orderViewModel.orderLiveData.observe(this) {
                showOrder(it)
                if (trackingPending) {
                    trackScreenView(currentState, swipeActive)
                }
            }
            // EventObserver wraps each view-model event; each event it passes on calls
            // showLoyaltyDialog.
            orderViewModel.events().observe(this, EventObserver {
                showLoyaltyDialog()
            })
            checkForAppUpdate()
            // The rating request is prepared up front, so it is ready when a 5-star result comes
            // back in onActivityResult.
            reviewManagerLazy.value.requestRating().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    ratingRequest = request.result
                }
            }
        }
    }

    /** Shows [order] in the status card and the details below it, with its pickup document link once known. */
    private fun showOrder(order: com.app.tgtg.model.remote.order.Order) {
        // A header with no parent means this is the first order: the header and body are added to
        // the layout, the sheet header is set up, and the document URL observer is registered.
        // This happens only once.
        if (headerBinding.parent == null) {
            binding.listLayout.addView(headerBinding)
            binding.listLayout.addView(contentBinding)
            showSheetHeader()
            // Each new URL goes to the body view, which is then rebound with the latest order so
            // the link shows with its data.
            orderViewModel.pickupDocumentUrl.observe(this) { url ->
                contentBinding.setCharityPickupDocumentUrlAndShowLink(url)
                orderViewModel.orderLiveData.value?.let { contentBinding.bind(it) }
            }
        }
        currentState = order.state.name
        // The running countdown is cancelled before a new one may start.
        countdownTimer?.cancel()
        // An active order counts down to the end of its pickup window in the header.
        countdownTimer = order.pickupInterval?.intervalEnd?.let { DateFormatter.millisUntil(it) }?.takeIf { order.state == OrderState.ACTIVE && it > 0L }?.let { PickupCountdownTimer(it, this, 2).start() }
        headerBinding.bind(order)
        contentBinding.bind(order)
    }

    /**
     * Once the order first shows, the sheet peeks its header's rows ([CharityLayoutListener] mode 1
     * on the header's layout) and the header slides in from below, the list keeping its height
     * clear at its end ([StartAnimationRunnable], then [CharityOrderRunnable] kind 2).
     */
    private fun showSheetHeader() {
        val panel = binding.headerBinding.slidingPanel
        panel.viewTreeObserver.addOnGlobalLayoutListener(CharityLayoutListener(panel, this, 1))
        // Slides the panel from one full panel height below its place (Y 1 relative to self) up to
        // its place over 250 ms.
        val slideIn = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
        ).apply { duration = 250 }
        // Runs once the panel has been laid out, so its height is known for the relative
        // translation. Both runnables are posted to the same queue, so the slide starts before
        // CharityOrderRunnable kind 2 runs.
        panel.doOnLayout {
            panel.post(StartAnimationRunnable(this, slideIn, 1))
            panel.post(CharityOrderRunnable(this, 2))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pickup countdown so it does not tick after the activity is gone.
        countdownTimer?.cancel()
        backPressedCallback.remove()
        installReceiver?.also {
            unregisterReceiver(it)
        }
        tracker.release()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the banner with the current notification setting, which the user may have
        // changed while away.
        if (notificationBannerShown) {
            notificationBannerLazy.value.setupView(
                NotificationManagerCompat.from(this).areNotificationsEnabled()
            )
        }
        orderViewModel.apply {
            // Asks the view model to refresh the status of the order already loaded, if there is
            // one.
            orderLiveData.value?.also { order ->
                refreshOrderStatus(order)
            }
        }
        trackScreenView(currentState, swipeActive)
        // Checks the Play update state on each resume. A finished download shows the same snackbar
        // as onStateUpdate.
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener { updateInfo ->
            if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar(binding.orderRoot, 0)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The receiver is registered on every start and unregistered on every stop.
        registerDateTimeReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(dateTimeReceiver)
    }

    private fun registerDateTimeReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
        }

        // On Android 13 and later the registration goes through ReceiverUtils; on earlier versions
        // the plain registerReceiver call is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverUtils.register(
                this,
                dateTimeReceiver,
                intentFilter
            )
        } else {
            registerReceiver(dateTimeReceiver, intentFilter)
        }
    }

    /**
     * A null state defers tracking: the flag is set and the order observer calls this again once
     * an order is shown. Values read from the current order may be null when no order is loaded.
     */
    fun trackScreenView(state: String?, swipeActive: Boolean) {
        if (state == null) {
            trackingPending = true
            return
        }

        val params = hashMapOf(
            EventParam.STATE to state,
            EventParam.SWIPE_ACTIVE to swipeActive,
            EventParam.NOTIFICATION_ENABLED to
                    NotificationManagerCompat.from(this).areNotificationsEnabled(),
            EventParam.ORDER_ID to orderViewModel.savedOrderId,
            EventParam.ITEM_TYPE to orderViewModel.orderLiveData.value?.orderTypeMappedToItemTypeForTracking(),
            EventParam.CANCELLING_ENTITY to orderViewModel.orderLiveData.value?.cancellingEntity,
            EventParam.PAYMENT_STATE to orderViewModel.orderLiveData.value?.paymentState
        )

        orderViewModel.eventTrackingManager.trackEvent(
            TrackingEvent.SCREEN_ORDER,
            params
        )
        // The flag is cleared only after the event has been sent.
        trackingPending = false
    }

    override fun onStateUpdate(installState: zza) {
        // Shows the install snackbar as soon as the update download finishes while the activity is
        // listening.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar(binding.orderRoot, 0)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The first touch while the tooltip shows fades it to transparent, moves it up 16
        // converted by toPx over 250 ms, then hides it. The flag is cleared at once, so later
        // touches do not restart the fade.
        if (tooltipVisible) {
            tooltipVisible = false
            binding.tooltip.animate()
                .alpha(0f)
                .yBy(-(16.toPx().toFloat()))
                .setDuration(250)
                .setListener(AnimationListener(
                    onEnd = { binding.tooltip.visibility = View.GONE })
                )
        }
        // The touch is always passed on, so dismissing the tooltip never consumes it.
        return super.dispatchTouchEvent(event)
    }

    companion object {
        /**
         * Starting value of lastKnownState.
         */
        const val INITIAL_STATE = 0
    }
}

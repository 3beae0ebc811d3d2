/*
 * Binds the banner and tooltip for orders that are ready for pickup, and hides them again.
 * bindOrders picks one of three layouts: a SeltaRia layout when the first order is flagged that
 * way, a single-order layout with a pickup-time subtext, or a two-logo layout for several orders.
 * The last two go through bindBanner, which decides whether a tooltip appears and posts an
 * AlertBannerRunnable after displayDuration milliseconds. The pending flag is set at construction
 * and cleared by markShown, and both tooltip kinds need it, so bindOrders must run before
 * markShown for a tooltip to appear. onHide hides the tooltip container and fades the banner out.
 */
package app.popup

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.auth2.PreferencesManager
import app.scroll.isTouchExplorationOn
import app.scroll.loadImage
import app.scroll.scaleByDensity
import app.scroll.setOnClickHandler
import app.scroll.setVisible
import app.ui.binding.MainBinding
import app.util.AnimationListener
import app.util.currentMillis
import app.util.formatDay
import app.util.formatTime
import app.util.isToday
import app.util.isTomorrow
import app.util.toMillis
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

/**
 * receiptsReadyForPickup is the fallback list when bindOrders gets no activeItemsList. A null
 * displayMode makes the pending flag depend on the stored tooltip preference.
 */
class ReceiptsReadyPopup(
    val receiptsReadyForPickup: List<Order>,
    val displayMode: BaseOrderView?,
) : MainViewPopup()
{
    override val type = AdapterItem.ActiveOrderBannerAndPopup
    /**
     * This popup reports itself as dismissible, while the other popups shown return false.
     */
    override val isDismissible = true

    /**
     * With no displayMode, the popup is pending only while the "_orderToolTipHasBeenSeen"
     * preference is false (which is its default). With any displayMode it always starts pending.
     */
    private var pending = when (displayMode)
    {
        null -> PreferencesManager.getBoolean("_orderToolTipHasBeenSeen", false).not()
        else -> true
    }

    override val isPending: Boolean
        get() = pending

    override fun markShown()
    {
        pending = false
    }

    override fun onHide(mainViewBinding: MainBinding)
    {
        // The tooltip container disappears at once, while the banner fades out below.
        with(mainViewBinding.tooltipContainer)
        {
            visibility = View.GONE
        }

        // Drops any Animation still attached to the container before the 300 ms accelerating fade
        // to alpha 0. The endAction then hides the alert banner, so the banner stays in place
        // until the fade finishes.
        mainViewBinding.banner.container.clearAnimation()
        mainViewBinding.banner.container.animate()
            .alpha(0F)
            .setDuration(300L)
            .setInterpolator(AccelerateInterpolator())
            .setListener(AnimationListener(endAction = { mainViewBinding.alertBanner.gone() }))
            .start()
    }

    override fun onShow(mainViewBinding: MainBinding)
    {
        with(mainViewBinding.alertBanner)
        {
            gone()
        }
    }

    /**
     * The chosen list must be non-empty, and its first order must have a pickup interval with both
     * a start and an end; otherwise the index and the !! below throw. hasMultipleOrders is only
     * passed on to bindBanner, and displayDuration is the delay in milliseconds before the posted
     * callbacks run.
     */
    fun bindOrders(
        mainViewBinding: MainBinding,
        hasMultipleOrders: Boolean,
        displayDuration: Int,
        onClick: (View) -> Unit,
        activeItemsList: List<Order>?,
    )
    {
        val rootView = mainViewBinding.root
        val context = rootView.context

        // Extract order data
        val orders = activeItemsList ?: receiptsReadyForPickup
        val firstOrder = orders[0]
        val orderCount = orders.size
        // This is true only for exactly one order, so any two orders take the multi-order branch.
        val hasSingleStore = orderCount == 1
        val orderTypeIsManufacturer = firstOrder.orderType == OrderType.MANUFACTURER
        val orderTypeIsCharity = firstOrder.orderType == OrderType.CHARITY
        val isSeltaRia = firstOrder.isSeltaRia
        val intervalStart = firstOrder.pickupInterval?.intervalStart!!
        val intervalEnd = firstOrder.pickupInterval!!.intervalEnd!!

        // Calculate timing
        val intervalStartTimeMillis = firstOrder.pickupInterval?.intervalStart!!.toMillis()
        // Gives whole seconds from now until the pickup window opens, which turns negative once it
        // has opened. For example, a 10:00 start read at 9:15 gives 2700, and read at 10:05 it
        // gives -300.
        val timeToPickup =
            TimeUnit.MILLISECONDS.toSeconds(intervalStartTimeMillis - currentMillis())
        val reminderTime = timeToPickup - TimeUnit.MINUTES.toSeconds(30)

        // Determine banner type
        with(mainViewBinding.alertBanner)
        {
            setSeltaRiaVisibility(isSeltaRia)
            when
            {
                // This case is checked first, so a SeltaRia first order wins over the order count.
                // This branch skips bindBanner, so no tooltip or AlertBannerRunnable is set up.
                isSeltaRia ->
                {
                    val firstOrder = orders.first()

                    this.setOnClickHandler(onClick)
                    // Counts the orders beyond the first for the multiple-orders body; for
                    // example, 3 orders give 2.
                    val itemsList = orders.size - 1
                    with(binding) {
                        firstDetail.gone()
                        titleText.gone()
                        headline.run {
                            visible()
                            setText(R.string.flash_sale_single_header)
                        }
                    }
                    val imageUrl = firstOrder.getItemOrStoreLogoUrl()
                    // The text rows are hidden, and the logo block shows only the first order's
                    // image.
                    binding.firstRow.gone()
                    binding.secondRow.gone()
                    binding.logoImages.root.visible()
                    loadImage(imageUrl, binding.logoImages.ivStoreLogo)
                    mainViewBinding.alertBanner.setSecondLogoVisible(false)
                    val countText = binding.countText
                    with(countText) {
                        // With more than one order, the price row is hidden and the count text is
                        // shown. With exactly one order, the count text is hidden and the price
                        // row is left as it was.
                        if (orders.size > 1) {
                            binding.priceRow.gone()
                            visible()
                            text = context.resources.getString(R.string.flash_sale_multiple_body, itemsList)
                        } else {
                            gone()
                        }
                    }
                    // Hides the banner on the main thread after displayDuration ms. No reference
                    // to this posted runnable is kept here.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            hideAlertBanner(mainViewBinding)
                        },
                        displayDuration.toLong(),
                    )
                }

                hasSingleStore ->
                {
                    // Bind single store order
                    val storeNameOrImageUrl = firstOrder.getItemOrStoreLogoUrl()
                    // Passes the first order's manufacturer flag, which picks the purchases or the
                    // collection headline plural.
                    bindBanner(
                        orders,
                        mainViewBinding,
                        hasMultipleOrders,
                        orderTypeIsManufacturer,
                        displayMode,
                        orderCount,
                        storeNameOrImageUrl,
                        orderTypeIsCharity,
                        displayDuration,
                        onClick,
                    )
                    mainViewBinding.alertBanner.setSecondLogoVisible(false)

                    mainViewBinding.alertBanner.run {
                        // If the order is not manufacturer, the subtext shows when pickup starts
                        // or, once the window has opened, when it ends.
                        when
                        {
                            // Manufacturer orders get no pickup time in the subtext, only the
                            // ready message pluralised by orderCount, which is 1 in this branch.
                            orderTypeIsManufacturer ->
                            {
                                val storeNameOrithemName = context.resources.getQuantityString(
                                    R.plurals.alert_banner_purchases,
                                    orderCount,
                                )
                                binding.titleText.text = storeNameOrithemName
                                setSubtext(
                                    context.resources.getQuantityString(R.plurals.alert_banner_manufacturer_ready, orderCount),
                                )
                            }
                            // Check pickup time
                            else ->
                            {
                                // Set message based on pickup time
                                when
                                {
                                    // Before the window opens the start time is shown. Once it
                                    // has opened, the else below shows when it ends.
                                    timeToPickup > 0 ->
                                    {
                                        val date = formatDay(context, intervalStart)
                                        setSubtext(
                                            when
                                            {
                                                // Today and tomorrow get relative wording, and any
                                                // other day also names the day computed by
                                                // formatDay.
                                                intervalStart.isToday() ->
                                                {
                                                    context.getString(R.string.countdown_notification_today, formatTime(context, intervalStart))
                                                }

                                                intervalStart.isTomorrow() ->
                                                {
                                                    context.getString(R.string.countdown_notification_tomorrow, formatTime(context, intervalStart))
                                                }

                                                else ->
                                                {
                                                    context.getString(R.string.countdown_notification_day, date, formatTime(context, intervalStart))
                                                }
                                            },
                                        )
                                    }

                                    else ->
                                    {

                                        // A timeToPickup of 0 or less lands here, so the end time
                                        // is shown. The tomorrow check reads intervalEnd, so a
                                        // window that ends tomorrow gets its own wording.
                                        val message = when
                                        {
                                            intervalEnd.isTomorrow() ->
                                            {
                                                R.string.countdown_notification_current_day_pickup_ended_tmrw
                                            }

                                            else ->
                                            {
                                                R.string.countdown_notification_current_day_pickup_ended
                                            }
                                        }
                                        setSubtext(
                                            context.getString(
                                                message,
                                                formatTime(context, intervalEnd),
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                else ->
                {
                    // Bind multiple store orders
                    val secondOrder = orders[1]
                    // This branch has at least two orders, since orders[0] exists and the count is
                    // not 1. The manufacturer flag is forced to false, so the headline always uses
                    // the collection plural.
                    bindBanner(
                        orders,
                        mainViewBinding,
                        hasMultipleOrders,
                        false,
                        displayMode,
                        orderCount,
                        firstOrder.getItemOrStoreLogoUrl(),
                        orderTypeIsCharity,
                        displayDuration,
                        onClick,
                    )
                    // The subtext uses the manufacturer ready plural whatever the order types are,
                    // pluralised by the full count.
                    mainViewBinding.alertBanner.setSubtext(
                        rootView.context.resources.getQuantityString(
                            R.plurals.alert_banner_manufacturer_ready,
                            orderCount,
                        ),
                    )
                    mainViewBinding.alertBanner.setSecondLogoVisible(true)
                    // The second order's logo goes into the second image slot, next to the first
                    // order's logo set by bindBanner.
                    var logoUrl1 = secondOrder.getItemOrStoreLogoUrl()
                    mainViewBinding.alertBanner.setBannerImage(
                        logoUrl1,
                        toDisplayFirstImage = false,
                    )
                }
            }
        }
    }

    /**
     * Sets the headline and click handler, then chooses between the parcel tooltip and the second
     * tooltip (showPopupTwo). It shows one of them or hides the banner container, and finally
     * posts AlertBannerRunnable. orderTypeIsManufacturer only picks the headline plural, while the
     * tooltip checks read the order types directly.
     */
    private fun bindBanner(
        orders: List<Order>,
        mainViewBinding: MainBinding,
        hasMultipleOrders: Boolean,
        orderTypeIsManufacturer: Boolean,
        displayMode: BaseOrderView?,
        orderCount: Int,
        storeNameOrImageUrl: String?,
        orderTypeIsCharity: Boolean,
        displayDuration: Int,
        onClick: (View) -> Unit,
    )
    {
        // This is true only for several orders with a display mode while the popup is still
        // pending. For example, hasMultipleOrders true, displayMode Parcel and pending true give
        // true, which then forces showPopupTwo to false.
        val parcelTooltipShown = hasMultipleOrders.and(displayMode != null).and(pending)

        // The second tooltip needs no parcel tooltip, the "_orderToolTipHasBeenSeen" preference
        // still false, the popup still pending, and a first order that is not a manufacturer
        // order.
        var showPopupTwo = !parcelTooltipShown
                && !PreferencesManager.getBoolean("_orderToolTipHasBeenSeen", false)
                && pending
                && orders[0].orderType != OrderType.MANUFACTURER

        // if more than one order, check if second order is a manufacturer
        if (orders.size > 1)
        {
            // Only the first two orders are checked, so a manufacturer order in third place or
            // later does not block the second tooltip.
            showPopupTwo = showPopupTwo
                    .and(orders[1].orderType != OrderType.MANUFACTURER)
        }

        val context = mainViewBinding.root.context
        val headlineText = when (orderTypeIsManufacturer)
        {
            true ->
            {
                context.resources.getQuantityString(
                    R.plurals.alert_banner_purchases,
                    orderCount,
                )
            }

            else ->
            {
                context.resources.getQuantityString(
                    R.plurals.alert_banner_collection,
                    orderCount,
                )
            }
        }

        val touchExplorationEnabled = context.isTouchExplorationOn()

        // The parcel texts and badge are set even when the tooltip is then skipped below, for
        // example when touch exploration is on.
        if (parcelTooltipShown && displayMode == BaseOrderView.Parcel)
        {
            mainViewBinding.banner.run {
                tvTopText.setText(R.string.parcels_tipbox)
                tooltipTitle.setText(R.string.parcels_tile_popup)

                badge.visible()
                badgeIcon.visible()
            }
        }

        with(mainViewBinding.alertBanner) {
            this.setOnClickHandler(onClick)

            binding.titleText.text = headlineText
            // The first image slot gets the URL passed in, which is the first order's logo in both
            // callers.
            this.setBannerImage(storeNameOrImageUrl, true)

            // A tooltip appears only when touch exploration is off, one of the two tooltip flags
            // is set, and the tooltip container is not already visible. Otherwise the banner
            // container is hidden.
            if (touchExplorationEnabled.not()
                && (parcelTooltipShown || showPopupTwo)
                && mainViewBinding.tooltipContainer.visibility != View.VISIBLE
            ) {
                // Tapping the banner container or its close button hides the tooltip container,
                // not the banner.
                mainViewBinding.banner.container.setOnClickListener {
                    mainViewBinding.tooltipContainer.gone()
                }
                mainViewBinding.banner.closeButton.setOnClickListener {
                    mainViewBinding.tooltipContainer.gone()
                }

                // The scroll view and the arrow get the same upward offset, so the arrow stays
                // lined up with the tooltip.
                val tooltipOffset = -32.scaleByDensity()
                val tooltipScrollView = mainViewBinding.banner.tooltipScrollView
                tooltipScrollView.translationY = tooltipOffset.toFloat()
                val arrow = mainViewBinding.banner.arrowImage
                arrow.translationY = tooltipOffset.toFloat()

                // The second tooltip hides the title and both icons. The parcel and new-order
                // tooltips keep them visible, though charity orders hide the top icon again below.
                val tooltipVisibility = when (showPopupTwo)
                {
                    true ->
                    {
                        View.GONE
                    }
                    else -> View.VISIBLE
                }
                mainViewBinding.banner.tooltipTitle.visibility = tooltipVisibility
                mainViewBinding.banner.tooltipIcon.visibility = tooltipVisibility
                mainViewBinding.banner.ivTopIcon.visibility = tooltipVisibility

                with(mainViewBinding.banner) {
                    when
                    {
                        showPopupTwo ->
                        {
                            headline.text =
                                context.resources.getQuantityString(
                                    R.plurals.alert_banner_collection_missed_title,
                                    orderCount,
                                )
                            tvTopText.text =
                                context.resources.getQuantityString(
                                    R.plurals.alert_banner_collection_missed,
                                    orderCount,
                                )
                        }

                        else ->
                        {
                            // In parcel mode nothing changes here, since reaching this point means
                            // the parcel texts were already set above.
                            when (displayMode != BaseOrderView.Parcel)
                            {
                                true ->
                                {
                                    headline.setText(R.string.new_tooltip_headline)
                                    tvTopText.setText(R.string.new_tooltip_text)
                                    // Charity orders hide the top icon and text and get the
                                    // charity tile title, while every other type shows both.
                                    val tooltipIconVisibility = when
                                    {
                                        orderTypeIsCharity ->
                                        {
                                            false
                                        }

                                        else ->
                                        {
                                            true
                                        }
                                    }
                                    ivTopIcon.setVisible(tooltipIconVisibility)
                                    tvTopText.setVisible(tooltipIconVisibility)
                                    tooltipTitle.setText(
                                        when (orderTypeIsCharity)
                                        {
                                            true -> R.string.new_charity_tile_popup
                                            else -> R.string.new_tile_popup
                                        },
                                    )
                                }

                                else ->
                                {}
                            }
                        }
                    }

                    // Text is centred only for the second tooltip. The container is made visible
                    // at alpha 0, so it stays transparent until its alpha is raised.
                    tvTopText.gravity = if (showPopupTwo) Gravity.CENTER else Gravity.START
                    container.alpha = 0F
                    container.visible()
                    tooltipScrollView.visible()
                    arrow.visible()
                }
            }
            else
            {
                mainViewBinding.banner.container.gone()
            }
        }

        // This is posted on the main thread whether or not a tooltip was shown. Ref.BooleanRef
        // wraps showPopupTwo in a mutable holder, which the runnable receives along with the
        // binding and this popup.
        Handler(Looper.getMainLooper()).postDelayed(
            AlertBannerRunnable(
                mainViewBinding,
                parcelTooltipShown,
                Ref.BooleanRef().apply { element = showPopupTwo },
                this,
            ),
            displayDuration.toLong(),
        )
    }
}

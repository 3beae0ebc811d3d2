/*
 * Shows one order as a status card: init inflates order_status_view and resolves its children into
 * OrderStatusBinding, then bind stores the order, loads the logo, sets the status icon and text
 * from the state, records that state, attaches click handlers and shows the order ID only for
 * ACTIVE orders. setStatusAndIcon compares the incoming state with lastState before bind
 * overwrites it, so a state change between two binds of the same view is animated and a first bind
 * is not. For several non-active states of non-charity orders, an info text and a
 * received/processed/completed timeline are also filled in.
 */
package app.orderview

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.color.ColorResolver
import app.ui.dispatch.DrawableLoader
import app.scroll.loadImage
import app.scroll.setOnClickHandler
import app.text.applyTextStyle
import app.util.AnimationListener
import app.util.DateFormatter
import app.color.ViewFinder
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType

class OrderStatusView(context: CharityOrderActivity) : BaseOrderView(context) {

    /**
     * Filled once in init; every later method reaches its views only through this binding.
     */
    val binding: OrderStatusBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
        // child of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.order_status_view, this, false)
        addView(view)

        binding = bindViews(view)
        // MATCH_PARENT width and WRAP_CONTENT height, so the row fills the list's width and sizes
        // to its content.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
    }

    /**
     * Arguments are matched to OrderStatusBinding's parameters by position, so their order must
     * follow the constructor. The root LinearLayout is passed twice, first and fifteenth. Each
     * find throws as soon as an ID is missing, so a layout without any of these views fails inside
     * init.
     */
    private fun bindViews(view: View) = OrderStatusBinding(
        view as LinearLayout, // rootView
        find(view, R.id.bigOrderId),
        find(view, R.id.bottomLine),
        find(view, R.id.completedIcon),
        find(view, R.id.expanderBtn),
        find(view, R.id.imLogo),
        find(view, R.id.starView),
        find(view, R.id.info),
        find(view, R.id.orderInfoText),
        // the card is only required to exist, it is not kept in the binding
        find<LinearLayout>(view, R.id.sectionOne).also { find<CardView>(view, R.id.orderCard) },
        find(view, R.id.sectionTwo),
        find(view, R.id.paymentStatusLayout),
        find(view, R.id.processedIcon),
        find(view, R.id.receivedIcon),
        view as LinearLayout,
        find(view, R.id.subtitleText),
        find(view, R.id.topLine),
        find(view, R.id.tvCompletedDate),
        find(view, R.id.tvCompletedTitle),
        find(view, R.id.ratingText),
        find(view, R.id.tvOrderID),
        find(view, R.id.tvProcessedDate),
        find(view, R.id.tvProcessedTitle),
        find(view, R.id.tvReceivedDate),
        find(view, R.id.tvReceivedTitle),
        find(view, R.id.footerDivider)
    )

    /**
     * The cast is unchecked, so a view of the wrong type is not caught here; it shows up as a
     * ClassCastException where the result is used as a concrete type. A missing ID instead throws
     * NullPointerException with the full resource name of that ID.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(view: View, id: Int): T =
        ViewFinder.findChildViewById(view, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Picks the status icon, text and extra views by the ordinal of the order state. Ordinals that
     * match no branch change nothing, so those views keep whatever the previous bind left.
     */
    private fun setStatusAndIcon(orderInfo: Order) {

        // Example: a view first bound with one state gives false, because lastState is null;
        // rebinding it with a different state gives true, and the switch is animated.
        val changedState = lastState != null && lastState != orderInfo.state

        // the cases follow the declaration order of OrderState
        when (orderInfo.state.ordinal) {
            0 ->
                showStatus(
                    this,
                    statusIconRes = R.drawable.ic_order_viewpager_status_ready,
                    statusRes = R.string.available_for_pickup,
                    statusTextColorRes = R.color.text_black,
                    animate = changedState
                )
            1 ->
                showStatus(
                    this,
                    statusIconRes = R.drawable.ic_order_viewpager_status_completed,
                    statusRes = R.string.order_complete,
                    animate = changedState
                )
            // Charity orders get only the status line. Other orders also show the info text, whose
            // content comes from setupCancelOrRefundedViews, and the timeline.
            3 -> {
                showStatus(
                    this,
                    statusIconRes = R.drawable.ic_order_viewpager_status_cancelled,
                    statusRes = R.string.order_cancelled_seller,
                    statusTextColorRes = R.color.text_black,
                    animate = changedState
                )
                if (orderInfo.orderType != OrderType.CHARITY) {
                    binding.orderInfoText.visibility = View.VISIBLE
                    setupCancelOrRefundedViews(orderInfo)
                    setupProcessTimeline(orderInfo)
                }
            }
            4 -> {
                showStatus(
                    this,
                    statusIconRes = R.drawable.ic_order_viewpager_status_refunded,
                    statusRes = R.string.order_refund_completed,
                    statusTextColorRes = R.color.text_black,
                    animate = changedState
                )
                if (orderInfo.orderType != OrderType.CHARITY) {
                    binding.orderInfoText.visibility = View.VISIBLE
                    setupCancelOrRefundedViews(orderInfo)
                    setupProcessTimeline(orderInfo)
                }
            }

            // On a state change, automatic layout transitions of sectionTwo are turned off before
            // the info text appears. Then the status text and icon each fade out over 500 ms after
            // a 500 ms delay, and AnimatorModeListener modes 0 and 1 finish the swap. Without a
            // change, the status is set at once.
            2 -> {
                binding.orderInfoText.visibility = View.VISIBLE
                // This text stays as set, because this branch never calls
                // setupCancelOrRefundedViews.
                binding.orderInfoText.text = context.getString(R.string.order_awaiting_seller_confirmation)
                if (changedState) {
                    binding.sectionTwo.layoutTransition = null
                    binding.orderInfoText.visibility = View.VISIBLE
                    binding.footerDivider.animate().alpha(0f).setDuration(500).apply {
                        setListener(AnimationListener().apply {
                            onEnd = AnimatorModeListener(this@OrderStatusView, R.string.order_status_waiting, 0)
                        })
                    }.setStartDelay(500)
                    binding.starView.animate().alpha(0f).setDuration(500).apply {
                        setListener(AnimationListener().apply {
                            onEnd = AnimatorModeListener(
                                this@OrderStatusView,
                                R.drawable.ic_order_viewpager_status_waiting,
                                1
                            )
                        })
                    }.setStartDelay(500)
                } else {
                    showStatus(
                        this,
                        statusIconRes = R.drawable.ic_order_viewpager_status_waiting,
                        statusRes = R.string.order_status_waiting,
                        animate = false
                    )
                }
            }
            // Charity orders hide the info text here. backgroundRes also replaces the sectionOne
            // background, which is animated through mode 2 when the state changed.
            11 -> {
                binding.orderInfoText.visibility = if (orderInfo.orderType == OrderType.CHARITY) View.GONE else View.VISIBLE
                binding.orderInfoText.text = context.getString(R.string.order_awaiting_seller_confirmation)
                // No other branch sets this text colour, so the orange stays on later binds of the
                // same view.
                binding.orderInfoText.setTextColor(ColorResolver.getColor(context, R.color.text_orange))
                showStatus(this,
                    backgroundRes = R.drawable.ic_pending,
                    statusIconRes = R.drawable.ic_order_viewpager_status_waiting,
                    statusRes = R.string.order_status_waiting,
                    animate = changedState
                )
                if (orderInfo.orderType != OrderType.CHARITY) {
                    setupCancelOrRefundedViews(orderInfo)
                    setupProcessTimeline(orderInfo)
                }
            }
            // Both ordinals show the same card-failure status. For non-charity orders the
            // awaiting-confirmation text set here is overwritten only when
            // setupCancelOrRefundedViews reaches a case for the payment state.
            6, 5 -> {
                binding.orderInfoText.visibility = View.VISIBLE
                binding.orderInfoText.text = context.getString(R.string.order_awaiting_seller_confirmation)
                showStatus(this,
                    statusIconRes = R.drawable.ic_order_viewpager_status_card_failure,
                    statusRes = R.string.order_charge_failure,
                    statusTextColorRes = R.color.text_black,
                    animate = changedState
                )
                if (orderInfo.orderType != OrderType.CHARITY) {
                    setupCancelOrRefundedViews(orderInfo)
                    setupProcessTimeline(orderInfo)
                }
            }
        }
    }

    /**
     * Both ID views are made visible, and the shown ID depends on the current text of bigOrderId,
     * which is what the previous bind left there.
     */
    private fun setupBigNumberId(orderId: String) = binding.run {
        tvOrderID.visibility = View.VISIBLE
        bigOrderId.visibility = View.VISIBLE

        // Example: orderId "123456789" with bigOrderId empty gives "6789" under the QR title. On
        // the next bind "6789" is still 4 characters long, so the last four are shown again. "ABC"
        // is too short and is shown in full under the short-ID title.
        if (orderId.length > 4 && binding.bigOrderId.text.toString().length <= 4) {
            tvOrderID.text = context.getString(R.string.order_qr_id_title)
            bigOrderId.text = orderId.substring(orderId.length - 4)
        } else {
            tvOrderID.text = context.getString(R.string.order_short_id_title)
            bigOrderId.text = orderId
        }
    }

    /**
     * Maps the payment state ordinal through CarouselTouchListener.paymentStateIndex. A null
     * payment state becomes -1 and shows the scan-code text. Cases 1 and 2 insert expectedBankDays
     * into the message, and for cases 1 to 3 a STORE cancelling entity picks a different message
     * from any other entity. Any other index leaves the info text unchanged.
     */
    private fun setupCancelOrRefundedViews(orderInfo: Order) {
        when (orderInfo.paymentState?.let {
            CarouselTouchListener.paymentStateIndex[it.ordinal]
        } ?: -1) {
            -1 -> binding.orderInfoText.text = context.getText(R.string.order_details_pickup_scan_code)
            1 -> if (orderInfo.cancellingEntity == CancellingEntity.STORE)
                binding.orderInfoText.text = String.format(
                    context.getString(R.string.order_refund_info_store),
                    orderInfo.expectedBankDays
                )
            else
                binding.orderInfoText.text = String.format(
                    context.getString(R.string.order_cancelled),
                    orderInfo.expectedBankDays
                )
            2 -> if (orderInfo.cancellingEntity == CancellingEntity.STORE)
                binding.orderInfoText.text = String.format(
                    context.getString(R.string.order_refund_awaiting_confirmation_manufacturer),
                    orderInfo.expectedBankDays
                )
            else
                binding.orderInfoText.text = String.format(
                    context.getString(R.string.order_refund_pending),
                    orderInfo.expectedBankDays
                )
            3 -> {
                if (orderInfo.cancellingEntity == CancellingEntity.STORE)
                    binding.orderInfoText.text = context.getString(R.string.order_refund_completed_text_first)
                else
                    binding.orderInfoText.text = context.getString(R.string.order_refund_completed_text_second)
            }
        }
    }

    /**
     * Always shows the expander and the payment status block, then fills the timeline steps. A
     * reinstated voucher takes precedence over the order state.
     */
    private fun setupProcessTimeline(orderInfo: Order) = binding.apply {
        expanderBtn.visibility = View.VISIBLE
        paymentStatusLayout.visibility = View.VISIBLE

        if (orderInfo.paymentState == PaymentState.VOUCHER_REINSTATED) {
            // setReceived takes text that is already formatted, while setProcessed formats the raw
            // timestamp itself; every caller here follows that split.
            setReceived(R.string.order_details_order_created,
                DateFormatter.formatDate(orderInfo.cancelledOrRefundedAtUtc)
            )
            setProcessed(R.string.order_refunded,
                orderInfo.cancelledOrRefundedAtUtc
            )
            // A reinstated voucher has no completed step, so the completed row, the line leading
            // to it and the info button are hidden.
            completedIcon.visibility = View.GONE
            tvCompletedTitle.visibility = View.GONE
            tvCompletedDate.visibility = View.GONE
            bottomLine.visibility = View.GONE
            info.visibility = View.GONE
            // This leaves only the apply lambda, and the function still returns the binding.
            return@apply
        }

        when (orderInfo.state) {
            // The received step uses the time of the support request when there is one, and
            // otherwise the cancellation or refund time.
            OrderState.REFUNDED,
            OrderState.AUTO_REFUNDED -> {
                setReceived(R.string.order_cancelled_support,
                    DateFormatter.formatDate(orderInfo.supportReqCreatedAtUtc
                        ?: orderInfo.cancelledOrRefundedAtUtc))
                setProcessed(R.string.order_refund_processed,
                    orderInfo.cancelledOrRefundedAtUtc)
                // The expected completion date is shown only when a cancellation or refund
                // timestamp exists.
                orderInfo.cancelledOrRefundedAtUtc?.let { setExpectedDate(orderInfo.expectedBankDays, it) }
                tvProcessedDate.text = DateFormatter.formatDate(orderInfo.cancelledOrRefundedAtUtc)
            }
            // The cancelling entity is mapped through CarouselTouchListener.cancellingEntityIndex,
            // and a null entity becomes -1. Only indices 1 to 3 fill the steps; any other index
            // leaves them as they were.
            OrderState.CANCELLED -> {
                val entityType = orderInfo.cancellingEntity?.let {
                    CarouselTouchListener.cancellingEntityIndex[it.ordinal]
                } ?: -1
                when (entityType) {
                    1 -> {
                        setReceived(R.string.order_details_order_created,
                            DateFormatter.formatDate(orderInfo.cancelledOrRefundedAtUtc))
                        setProcessed(
                            R.string.order_cancellation_processed,
                            orderInfo.cancelledOrRefundedAtUtc
                        )
                        orderInfo.cancelledOrRefundedAtUtc?.let { setExpectedDate(orderInfo.expectedBankDays, it) }
                    }
                    // This case differs from case 1 only in the title of the received step.
                    2 -> {
                        setReceived(R.string.order_details_cancellation,
                            DateFormatter.formatDate(orderInfo.cancelledOrRefundedAtUtc))
                        setProcessed(
                            R.string.order_cancellation_processed,
                            orderInfo.cancelledOrRefundedAtUtc
                        )
                        orderInfo.cancelledOrRefundedAtUtc?.let { setExpectedDate(orderInfo.expectedBankDays, it) }
                    }
                    3 -> {
                        // The elvis branch runs only when supportReqCreatedAtUtc is null, because
                        // setReceived returns Unit and never null.
                        orderInfo.supportReqCreatedAtUtc?.let {
                            setReceived(
                                R.string.order_cancelled_support,
                                DateFormatter.formatDate(it)
                            )
                        } ?: setReceived(R.string.order_details_cancellation_received,
                            DateFormatter.formatDate(orderInfo.cancelledOrRefundedAtUtc))
                        setProcessed(
                            R.string.order_cancellation_processed,
                            orderInfo.cancelledOrRefundedAtUtc
                        )
                        orderInfo.cancelledOrRefundedAtUtc?.let { setExpectedDate(orderInfo.expectedBankDays, it) }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun bind(order: Order) {
        this.order = order
        // The item logo is preferred and the store logo is the fallback; when both are missing, a
        // null URL is passed on.
        val logoUrl = order.itemLogo?.currentUrl ?: order.storeLogo?.currentUrl
        loadImage(logoUrl, binding.imLogo)

        binding.ratingText.text = order.itemName
        setStatusAndIcon(order)
        lastState = order.state
        setupOnClickListeners(order)
        // Only ACTIVE orders show the order ID; every other state hides both ID views.
        if (order.state == OrderState.ACTIVE) {
            setupBigNumberId(order.orderId)
        } else {
            binding.tvOrderID.visibility = View.GONE
            binding.bigOrderId.visibility = View.GONE
        }
    }

    /**
     * Held per view instance and null until the first bind, so a recycled view that is rebound
     * with an order in a different state animates the change.
     */
    private var lastState: OrderState? = null

    /**
     * The handlers are replaced on every bind, so each one holds the order from the latest bind.
     */
    private fun setupOnClickListeners(order: Order) = binding.run {
        bigOrderId.setOnClickHandler(OrderClickListener(order, this@OrderStatusView))
        tvOrderID.setOnClickHandler(ExpanderClickListener(this@OrderStatusView, 0))
        bigOrderId.setOnLongClickListener(OrderLongClickListener(this@OrderStatusView, order))
        info.setOnClickHandler(OrderClickListener(this@OrderStatusView, order))
        expanderBtn.setOnClickHandler(ExpanderClickListener(this@OrderStatusView, 1))
    }


    /**
     * The completed date reads as an expected date, worked out from the timestamp plus
     * expectedBankDays. Once those bank days have passed, the bottom line and completed icon
     * switch to their done drawables; until then they keep their current images.
     */
    fun setExpectedDate(expectedBankDays: Int, cancelledOrRefundedAt: String) {
        binding.tvCompletedDate.text =
            String.format(
                context.getString(R.string.order_details_expected),
                DateFormatter.formatBankDays(expectedBankDays, cancelledOrRefundedAt)
            )
        if (DateFormatter.isBankDaysPassed(expectedBankDays, cancelledOrRefundedAt)) {
            binding.bottomLine.setImageDrawable(DrawableLoader.load(context, R.drawable.ic_timeline_processed))
            binding.completedIcon.setImageDrawable(DrawableLoader.load(context, R.drawable.ic_timeline_completed))
        }
    }

    /**
     * The processed step is always made visible. Its date and the done drawables for the top line
     * and icon are set only when processedAt is not null; otherwise the date text keeps its
     * earlier value.
     */
    fun setProcessed(@StringRes processedText: Int, processedAt: String?) {
        binding.run {
            processedIcon.visibility = View.VISIBLE
            tvProcessedTitle.visibility = View.VISIBLE
            tvProcessedTitle.setText(processedText)
            tvProcessedDate.visibility = View.VISIBLE
            topLine.visibility = View.VISIBLE
            processedAt?.let {
                tvProcessedDate.text = DateFormatter.formatDate(processedAt)
                topLine.setImageDrawable(DrawableLoader.load(context, R.drawable.ic_timeline_processed))
                processedIcon.setImageDrawable(DrawableLoader.load(context, R.drawable.ic_timeline_completed))
            }
        }
    }

    /**
     * receivedAt is shown exactly as given, so callers format it first; null leaves the date
     * empty.
     */
    fun setReceived(@StringRes receivedText: Int, receivedAt: String?) {
        binding.run {
            receivedIcon.visibility = View.VISIBLE
            tvReceivedTitle.visibility = View.VISIBLE
            tvReceivedDate.visibility = View.VISIBLE
            tvReceivedTitle.setText(receivedText)
            tvReceivedDate.text = receivedAt
        }
    }


    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * With animate, the status text and icon fade out over 500 ms. When they end,
         * TextColorModeListener applies the style and text, and the icon is swapped and faded back
         * in. A background, if given, is set through AnimatorModeListener mode 2. Without animate,
         * everything is applied at once.
         */
        private fun showStatus(
            orderStatusView: OrderStatusView,
            @DrawableRes backgroundRes: Int? = null,
            @DrawableRes statusIconRes: Int,
            @StringRes statusRes: Int,
            statusTextColorRes: Int = R.style.OrderStatusText,
            animate: Boolean
        ) = with(orderStatusView) {
            // The drawable and string are resolved up front, so the end callbacks use values
            // already loaded.
            val iconDrawable: Drawable? = DrawableLoader.load(context, statusIconRes)
            val statusText = context.getString(statusRes)
            if (animate) {
                binding.footerDivider.animate().alpha(0f).setDuration(500).apply {
                    setListener(AnimationListener().apply {
                        onEnd = TextColorModeListener(
                            orderStatusView,
                            statusTextColorRes,
                            statusText
                        )
                    })
                }
                binding.starView.animate().alpha(0f).setDuration(500).apply {
                    setListener(AnimationListener().apply {
                        // The icon is replaced while fully transparent and then faded back to full
                        // opacity.
                        onEnd = { binding.starView.setImageDrawable(iconDrawable); binding.starView.animate().alpha(1f) }
                    })
                }

                backgroundRes?.let {
                    binding.sectionOne.animate().setDuration(500).apply {
                        setListener(AnimationListener().apply {
                            onEnd = AnimatorModeListener(orderStatusView, it, 2)
                        })
                    }
                }
            } else {
                // footerDivider holds the status text: it gets the style here and the text below.
                binding.footerDivider.applyTextStyle(statusTextColorRes)
                backgroundRes?.let {
                    // The background is replaced only when backgroundRes is given; otherwise
                    // sectionOne keeps its current background.
                    binding.sectionOne.background = DrawableLoader.load(context, backgroundRes)
                }
                binding.footerDivider.text = statusText
                binding.starView.setImageDrawable(iconDrawable)
            }
        }
    }
}

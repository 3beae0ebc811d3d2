/*
 * Renders an order into an inflated order-detail layout and wires its buttons and links. The entry
 * point is bind, which stores the order and its state and builds the pickup-window text. It then
 * adds a price row for non-charity orders, fills the food-safety, payment and id rows, and sets a
 * message for the current state. For charity orders it then shows document links, rebuilding their
 * HTML anchors as spans that open the URL through the hosting activity. The pickup-document link
 * uses a URL that setCharityPickupDocumentUrlAndShowLink must store before bind runs. orderState
 * is kept between bind calls so that a later call can tell that the state changed.
 */
package app.orderview

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.charity.CharityDocumentType
import app.checkout.ui.LayoutListener
import app.manufacturer.PriceRowView
import app.scroll.bindStoreAndItemName
import app.scroll.setOnClickHandler
import app.scroll.toSpanned
import app.scroll.wrapInHrefAnchor
import androidx.core.widget.TextViewCompat
import app.ui.binding.OrderViewBinding
import app.color.ColorResolver
import app.util.ClickableUrlSpan
import app.util.DateFormatter
import app.util.PriceFormatter
import app.util.UrlClickCallback
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

class CharityOrderView(activity: CharityOrderActivity) :

    BaseOrderView(activity) {

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Inflated with attachToParent set to true, so the layout's root becomes a child of this view.
     */
    lateinit var binding: OrderViewBinding

    init {
        binding = OrderViewBinding.inflate(android.view.LayoutInflater.from(activity), this, true)
    }

    /**
     * Stays null until the first bind, so the first bind never counts as a state change.
     */
    var orderState: OrderState? = null

    /**
     * Read only by bind, for collected charity orders whose pickup document has been generated.
     */
    var charityPickupDocumentUrl: String? = null

    /**
     * Can be called again for the same view. Some steps check the previous state or clear old
     * content, while most visibility changes are only turned on.
     */
    override fun bind(order: Order) {
        this.order = order

        // For example, if the first bind has ACTIVE and a later one has REFUNDED_OR_CANCELLED,
        // this is true on the later call. On the first call it is false because orderState is
        // still null.
        val stateChanged = orderState != null && orderState != order.state
        orderState = order.state


        val context = context

        val pickupDate = context.getString(R.string.today)
        val tomorrowPickupDate = context.getString(R.string.tomorrow)

        val dateToShow = DateFormatter.formatDate(context, order.pickupInterval?.intervalStart)

        val timeToShow = DateFormatter.formatTime(context, order.pickupInterval?.intervalStart)


        // Both offsets are taken at the current instant, so daylight-saving rules in force now
        // decide whether the store and the device match.
        val currentTime = Instant.now()
        val storeTimeZone = order.storeTimeZone
        val storeOffset: ZoneOffset?
        val isSameAsStoreOffset: Boolean
        val gmtOffsetString: String?

        if (storeTimeZone != null) {
            // A store zone id such as "Europe/Paris" in summer gives +02:00, so gmtOffsetString
            // becomes "GMT+02:00". ZoneId.of throws for an id it cannot parse.
            storeOffset = ZoneId.of(storeTimeZone).rules.getOffset(currentTime)
            val localOffset = ZoneId.systemDefault().rules.getOffset(currentTime)
            isSameAsStoreOffset = localOffset == storeOffset
            gmtOffsetString =
                "GMT" + ZoneId.of(storeTimeZone).rules.getOffset(Instant.now()).toString()
        } else {
            storeOffset = null
            // With no store zone, the order is treated as matching the device, so the plain
            // pickup-window text is used.
            isSameAsStoreOffset = true
            gmtOffsetString = null
        }

        setupOnClickListeners(order)

        // Cancelled or refunded orders skip both the pickup window and the price row.
        if (order.state != OrderState.REFUNDED_OR_CANCELLED) {
            val pickupInterval = order.pickupInterval
            if (pickupInterval != null) {
                binding.collectionInfoLayout.visibility = View.VISIBLE

                // The longer template adds the start and end times in the store's zone plus the
                // GMT label. It is used only when that zone's offset differs from the device's.
                if (storeOffset != null && !isSameAsStoreOffset) {
                    val collectionMessage =
                        context.getString(R.string.r_order_pickup_window_with_store_timezone_text)
                            .format(
                                DateFormatter.formatDateLong(
                                    context,
                                    pickupInterval.intervalStart
                                ),
                                DateFormatter.formatDateLong(
                                    context,
                                    pickupInterval.intervalEnd
                                ),
                                DateFormatter.formatTimeInZone(
                                    order.pickupInterval?.intervalStart,
                                    order.storeTimeZone
                                ),
                                DateFormatter.formatTimeInZone(
                                    order.pickupInterval?.intervalEnd,
                                    order.storeTimeZone
                                ),
                                gmtOffsetString ?: "-"
                            )
                    binding.tvCollectTime.text = collectionMessage
                } else {
                    binding.tvCollectTime.text = context.getString(R.string.r_order_pickup_window_text)
                        .format(
                            DateFormatter.formatDateLong(
                                context,
                                pickupInterval.intervalStart
                            ),
                            DateFormatter.formatDateLong(
                                context,
                                pickupInterval.intervalEnd
                            )
                        )
                }
            }

            // Clears rows left by an earlier bind, so that binding again never stacks a second
            // price row.
            binding.priceContainer.removeAllViews()

            if (order.orderType != OrderType.CHARITY) {
                val label = resources.getString(R.string.price_paid)
                val amount = PriceFormatter.format(order.totalPrice, 1)
                val priceRow = PriceRowView(context, null, 0)
                // Inflates a fixed layout into the row and finds its label and amount views by
                // fixed ids. Both views get the same text appearance, and !! throws if either view
                // is missing.
                val rowView = View.inflate(context, 2131558497, priceRow)
                val labelView = rowView.findViewById<TextView>(2131363892)!!
                TextViewCompat.setTextAppearance(labelView, 2132083133)
                labelView.text = label
                val amountView = rowView.findViewById<TextView>(2131363813)!!
                TextViewCompat.setTextAppearance(amountView, 2132083133)
                amountView.text = amount
                binding.priceContainer.addView(priceRow)
            }
        }

        // The quantity is formatted into the quantity template.
        binding.tvQuantity.text = context.getString(R.string.quantity_text).format(order.quantity)

        binding.tvStoreName.text = order.storeName
        binding.tvStreetAddress.text = order.pickupLocation?.address?.streetAddress

        // Shown only when the order has collection info. Tapping the row opens the collection-info
        // dialog that setupOnClickListeners wires up.
        order.itemCollectionInfo?.let {
            binding.extraInfoLayout.visibility = View.VISIBLE
            binding.tvCollectionInfo.text = it
        }

        // Buffet orders start from their own buffet instruction, or the default buffet text when
        // they have none. A non-blank food-handling instruction is appended after a blank-line
        // gap, or used alone. For example, a buffet with no own text and the instruction "Keep
        // cold" gives the default buffet text, then " \n\n ", then "Keep cold". A non-buffet order
        // with a blank instruction gives null, which hides the row.
        val safetyInformation = order.run {
            val basicSafetyInstructions = if (isBuffet) {
                buffetHandlingInstruction ?: context.getString(R.string.food_safety_buffete_text)
            } else null
            if (!foodHandlingInstruction.isNullOrBlank() && basicSafetyInstructions != null) {
                "$basicSafetyInstructions \n\n ".plus(order.foodHandlingInstruction)
            } else if (!foodHandlingInstruction.isNullOrBlank()) {
                order.foodHandlingInstruction
            } else basicSafetyInstructions

        }

        with(binding.foodSafetyLayout) {
            safetyInformation?.let { safetyText ->
                binding.tvFoodSafety.text = safetyText
                visibility = View.VISIBLE
                // Tapping the row opens a bottom sheet with the full safety text.
                setOnClickHandler { showFoodSafetyBottomSheet(safetyText) }
                val tvFoodSafety = binding.tvFoodSafety
                val safetyBtn = binding.foodSafetyBtn
                // Hands the text view and the safety button to LayoutListener with the value 8, to
                // run on global layout passes.
                tvFoodSafety.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutListener(
                        tvFoodSafety,
                        tvFoodSafety,
                        safetyBtn,
                        8
                    )
                )
            }
            ?: run { visibility = View.GONE }
        }

        // The payment method and order id rows are only turned on once the order is no longer
        // ACTIVE.
        if (order.state != OrderState.ACTIVE) {
            order.paymentMethodDisplayName?.let {
                binding.paymentLayout.visibility = View.VISIBLE
                binding.tvPaymentMethod.text = it
            }
            binding.idLayout.visibility = View.VISIBLE
            binding.tvOrderId.text = order.orderId
        }


        val tvCancelAction = binding.tvCancelAction
        val layoutCollectionInfo = binding.collectionInfoLayout

        val cancelInfoLayout = binding.cancelLayout
        // Only when the state switched to cancelled or refunded between two binds. Clearing
        // layoutTransition first makes the views that follow disappear without a layout-change
        // animation.
        if (order.state == OrderState.REFUNDED_OR_CANCELLED && stateChanged) {
            binding.cancelParentLayout.layoutTransition = null
            cancelInfoLayout.visibility = View.GONE

            layoutCollectionInfo.visibility = View.GONE

            tvCancelAction.visibility = View.GONE
        }
        val btnSupport = binding.btnNeedHelp

        // The help button follows the order's support flag each time bind runs.
        btnSupport.visibility = if (order.isSupportAvailable) View.VISIBLE else View.GONE

        when (order.state) {
            OrderState.ACTIVE -> {
                // Pickup today or tomorrow puts that word before the date, and any other day
                // passes an empty prefix. For example, pickup tomorrow gives
                // format(tomorrowPickupDate, dateToShow).
                if (DateFormatter.isToday(order.pickupInterval?.intervalStart!!)) {
                    binding.collectMessage.text = context
                        .getString(R.string.item_collect_on_date)
                        .format(pickupDate, dateToShow)
                } else if (DateFormatter.isTomorrow(order.pickupInterval?.intervalStart!!)) {
                    binding.collectMessage.text = context
                        .getString(R.string.item_collect_on_date)
                        .format(tomorrowPickupDate, dateToShow)
                } else {
                    binding.collectMessage.text = context
                        .getString(R.string.item_collect_on_date)
                        .format("", dateToShow)
                }

                binding.uncollectedMessageLayout.visibility = View.GONE
                // Removes any status background for active orders.
                binding.statusBackground.background = null

                showPackagingOption(order.packagingOption)
            }

            OrderState.COLLECTED -> {
                // Shows the pickup-start time, not a redeem time; the charity block below may
                // replace this text with redeemer details.
                binding.collectMessage.text = context.getString(R.string.cancellable_collected_on)
                    .format(timeToShow)
                cancelInfoLayout.visibility = View.GONE
                binding.uncollectedMessageLayout.visibility = View.GONE
            }

            OrderState.CANCELED -> {
                cancelInfoLayout.visibility = View.GONE
                binding.collectMessage.text =
                    context.getString(R.string.order_state_cancelled_detailed).format(timeToShow)
                layoutCollectionInfo.visibility = View.VISIBLE
                binding.uncollectedMessageLayout.visibility = View.GONE
            }

            // Hides the extra info and packaging rows that may have been shown earlier in this
            // bind.
            OrderState.FAILED -> {
                cancelInfoLayout.visibility = View.GONE
                layoutCollectionInfo.visibility = View.VISIBLE
                binding.collectMessage.text =
                    context.getString(R.string.order_state_cancelled_detailed).format(timeToShow)
                binding.extraInfoLayout.visibility = View.GONE

                // The uncollected notice appears only when this view saw the order change state
                // into FAILED.
                if (stateChanged) {
                    binding.uncollectedMessageLayout.visibility = View.VISIBLE
                }

                binding.packagingLayout.visibility = View.GONE
            }

            // Already handled by the stateChanged block and by the skip around the pickup and
            // price section.
            OrderState.REFUNDED_OR_CANCELLED -> {}

            else -> {
                // All other states show the purchase time and hide the pickup-window line.
                binding.collectMessage.text =
                    context.getString(R.string.cancellable_order_status_queued)
                        .format(DateFormatter.formatTime(context, order.timeOfPurchase))
                binding.tvCollectTime.visibility = View.GONE
                cancelInfoLayout.visibility = View.GONE
            }
        }

        with(binding) {
            bindStoreAndItemName(
                context,
                tvStoreName,
                order.storeNameAndBranch,
                tvItemName,
                order.itemName,
                order.quantity
            )
            // Forwards this view to the inherited command callback when cancel is tapped.
            tvCancelAction.setOnClickHandler {
                commandCallback.onCancel(this@CharityOrderView)
            }
        }

        // Runs after the state handling above, so its collect message, document text and packaging
        // row win over earlier values.
        if (order.orderType == OrderType.CHARITY) {
            val linkColorStateList = ColorResolver
                .resolve(context, R.color.carnation_red)
            with(binding.charityDocumentsText) {
                // LinkMovementMethod is what makes the spans built by linkifyUrls respond to taps.
                setLinkTextColor(linkColorStateList)
                movementMethod = LinkMovementMethod.getInstance()
            }
            showPackagingOption(order.packagingOption)
            when (order.state) {
                OrderState.COLLECTED -> {
                    this.order?.let {

                        it.additionalOrderInformation?.let {
                            // Needs both the redeem time and the redeemer name; otherwise the
                            // collected message set earlier stays.
                            if (it.redeemedAt != null && it.nameOfRedeemer != null) {
                                val redeemedTimeToShow =
                                    DateFormatter.formatTime(context, it.redeemedAt)
                                binding.tvCollectTime.visibility = View.GONE
                                binding.collectMessage.text = context
                                    .getString(R.string.collected_on_user_info)
                                    .format(
                                        DateFormatter.formatRedeemedDate(it.redeemedAt),
                                        redeemedTimeToShow,
                                        it.nameOfRedeemer
                                    )
                            }

                        }
                    }

                    binding.charityDocumentsLayout.visibility = View.VISIBLE

                    // Four outcomes, checked in order. The flag is set, a URL is stored and there
                    // is an order id: a link is shown. The flag is set and a URL is stored, but
                    // there is no order id: the failed message is shown. The flag is set but no
                    // URL is stored: the failed message is shown. The flag is not true: the failed
                    // message is shown.
                    if (order.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true) {
                        charityPickupDocumentUrl?.let { url ->
                            val pickupDocumentMessage =
                                context.getString(R.string.charity_document_delivery_order_message)

                            // The template's two placeholders get the opening anchor for url and
                            // the closing tag, so the text between them becomes the link.
                            val pickupDocumentMessageHtml =
                                pickupDocumentMessage.format(url.wrapInHrefAnchor(), "</a>")

                            val spannableMessage = this.order?.let { order ->
                                val orderId = order.orderId
                                orderId?.let { id ->
                                    linkifyUrls(
                                        pickupDocumentMessageHtml,
                                        url,
                                        CharityDocumentType.PICKUP_DOCUMENT,
                                        id
                                    )
                                }
                            }
                            with(binding.charityDocumentsText) {
                                text = spannableMessage
                                    ?: context.getString(R.string.charity_document_failed_message)
                            }
                        }
                            ?: run {
                                with(binding.charityDocumentsText) { text = context.getString(R.string.charity_document_failed_message) }
                            }
                    } else {
                        with(binding.charityDocumentsText) { text = context.getString(R.string.charity_document_failed_message) }
                    }
                }

                else -> {
                    // Non-collected charity orders link to the manifest. With no manifest URL the
                    // text is set to null and the layout visibility is left as it was.
                    val spannableManifestMessage = this.order.let { order ->
                        order?.additionalOrderInformation?.manifestUrl?.let {
                            binding.charityDocumentsLayout.visibility = View.VISIBLE
                            val manifestMessage =
                                context.getString(R.string.charity_document_standard_order_message)
                                    .format(it.wrapInHrefAnchor(), "</a>")

                            linkifyUrls(
                                manifestMessage,
                                it,
                                CharityDocumentType.MANIFEST,
                                order.orderId
                            )
                        }

                    }
                    binding.charityDocumentsText.text = spannableManifestMessage
                }
            }
            // A charity item description replaces the packaging row's text. Without one the row is
            // hidden, even if showPackagingOption has just shown it.
            this.order?.additionalOrderInformation?.charityItemDescription?.let {
                binding.packagingLayout.visibility = View.VISIBLE
                binding.tvPackagingOption.text = it
            } ?: run { binding.packagingLayout.visibility = View.GONE }
        }
    }


    /**
     * The handlers capture the order passed in, so the copy action uses that order's id and pickup
     * code.
     */
    private fun setupOnClickListeners(order: Order) {
        with(binding) {
            extraInfoLayout.setOnClickHandler {
                showCollectionInfoDialog()
            }

            btnNeedHelp.setOnClickHandler {
                showOrderHelpDialog()
            }

            // Casts the view's context to CharityOrderActivity, so this tap needs that activity as
            // host.
            imCopyContent.setOnClickHandler {
                (context as CharityOrderActivity).copyContent(order.orderId, order.pickupCode)
            }
            storeInfoLayout.setOnClickHandler {
            }
            tvStoreName.setOnClickHandler {
            }
        }
    }

    /**
     * Every URL span in the HTML opens the url argument, not the span's own href, and the click
     * passes documentType and orderId on to the activity.
     */
    fun linkifyUrls(
        htm: String,
        url: String,
        documentType: CharityDocumentType,
        orderId: String?
    ): SpannableString {
        // Converts the markup into a Spanned, then copies it into a SpannableString so its spans
        // can be swapped.
        val spanned = htm.toSpanned()
        return SpannableString(spanned).apply {
            getSpans(0, length, URLSpan::class.java).forEach { span ->
                val context = context
                val clickListener = object : UrlClickCallback {
                    override fun onUrlClicked() {
                        (context as? CharityOrderActivity)?.openLinkInSystemBrowser(
                            url,
                            documentType,
                            orderId
                        )
                    }
                }
                val clickableSpan = ClickableUrlSpan(context, clickListener, url)

                // The range is read before the old span is removed, because after removal
                // getSpanStart and getSpanEnd return -1.
                val start = getSpanStart(span)
                val end = getSpanEnd(span)
                removeSpan(span)
                // The replacement span covers the same characters and is set with flags 0.
                setSpan(
                    clickableSpan,
                    start,
                    end,
                    0
                )
            }
        }
    }


    /**
     * The cancelled message is only written when the layout is shown; hiding it leaves the old
     * text in place.
     */
    fun setCancelledState(isCancelledByUserVisible: Boolean) {
        binding.cancelLayout.visibility =
            if (isCancelledByUserVisible) View.VISIBLE else View.GONE
        if (isCancelledByUserVisible) {
            binding.tvCancelledMessage.text = context.getText(R.string.order_state_cancelled)
        }
    }


    /**
     * The text is set even for UNKNOWN, but the row is then hidden.
     */
    fun showPackagingOption(packagingOption: PackagingOptions) {
        binding.tvPackagingOption.text = context.getString(packagingOption.stringId)
        binding.packagingLayout.visibility =
            if (packagingOption != PackagingOptions.UNKNOWN) View.VISIBLE else View.GONE
    }

    /**
     * Only stores the URL. The link appears on the next bind of a collected charity order whose
     * pickup document has been generated.
     */
    fun setCharityPickupDocumentUrlAndShowLink(documentUrl: String) {
        charityPickupDocumentUrl = documentUrl
    }
}

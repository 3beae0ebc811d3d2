/*
 * Routes events from the item detail screen to one handler chosen by an integer mode that is fixed
 * at construction, so a single class can be handed out as many different listeners. The Any? entry
 * point casts its argument to the type that mode expects: an animation, an item, a list of nearby
 * items, a Boolean state, a clicked view, a discover item or an impression. Boolean modes 3 to 6
 * forward to the Boolean overload, and item modes 1 and 9 forward to bindItem, which branches on
 * the mode again. Several branches create further instances with modes 9, 10 or 11 and attach them
 * to views, so one bind wires up later events. Favorite toggles and carousel loading run as
 * coroutines in the view model's scope.
 */
package app.itemview

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.compose.ui.graphics.toArgb
import app.address.AlertDialogBuilder
import app.address.RatingReasonView
import app.checkout.ui.LayoutListener
import app.color.ViewFinder
import kotlinx.coroutines.launch
import app.deeplink.ActionDispatcher
import app.discover.DiscoverItem
import app.donations.ui.LayoutReadyListener
import app.tracking.DiscoverImpression
import app.itemview2.ItemAdapter
import app.itemview2.NearByStoresLambda
import androidx.recyclerview.widget.RecyclerView
import app.scroll.getCategoryLabel
import app.scroll.getDietLabel
import app.scroll.isItemAvailable
import app.scroll.isNotEmpty
import app.scroll.isNullOrEmpty
import app.scroll.loadImage
import app.scroll.loadRestImageWithFallback
import app.scroll.scaleByDensity
import app.scroll.setOnClickHandler
import app.scroll.tagIdToPrimaryFlag
import app.scroll.tagIdToSecondaryFlag
import app.ui.dispatch.DispatchLambda
import app.ui.dispatch.StringFormatter
import app.util.DateFormatter
import app.util.MainActivityLauncher
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.PackagingOptions
import java.text.DecimalFormat
import java.util.Locale

// One callback type for several ItemViewActivity events; the mode selects which one.
class ItemViewCallback(val activity: ItemViewActivity, val mode: Int) :
    Function1<Any?, Unit> {
    /**
     * Casts p1 to the type the mode expects, so passing a value of another type for a given mode
     * fails with a ClassCastException. The when lists modes 0 to 10 explicitly and treats every
     * other value as an impression to track.
     */
    override fun invoke(p1: Any?) {
        when (this.mode) {
            0 -> {
                // Mode 0 receives an Animation and only casts it. The branch prepares the view,
                // starts CarouselEntry in the view model's scope and then slides the bottom bar
                // in.
                p1 as Animation
                activity.prepareView()

                val viewModel = activity.viewModel
                ViewFinder.getScope(viewModel).launch(block = CarouselEntry(viewModel, null))

                with(activity.binding) {
                    // The bar starts 1.5 times its own height below its resting place and rises to
                    // it. A 120 px bar starts 180 px down and reaches 0 after one second.
                    val translateAnimation = TranslateAnimation(
                        0.0f,
                        0.0f,
                        (bottomNav.height * 1.5).toFloat(),
                        0.0f
                    ).apply {
                        duration = 1000L
                        fillAfter = true
                    }

                    bottomNav.startAnimation(translateAnimation)
                    // The view model is told the bar is shown as soon as the animation starts, not
                    // when it ends.
                    activity.viewModel.onBottomNavShown()
                    actionButton.text = activity.getText(2132019172)

                    return Unit
                }
            }

            1 -> {
                // Mode 1 binds the whole item screen. The item may be null, in which case bindItem
                // changes nothing.
                bindItem(p1 as BasicItem?)
                return Unit
            }
            2 -> {
                // Mode 2 receives the nearby items. A null or empty list returns early and leaves
                // the nearby module without data or callbacks.
                val items = p1 as List<BasicItem>?
                if (items.isNullOrEmpty()) {
                    return Unit
                }
                with(activity.binding) {
                    val discountLabelMapper = activity.discountLabelMapper
                    with(nearbyStoresModule) {
                        this.discountLabelMapper = discountLabelMapper
                        // The non-null assertion throws if the view model has no current item when
                        // nearby items arrive, so this mode relies on the item having been loaded
                        // first.
                        this.item = activity.viewModel.item.value!!
                        impressionHelper = activity.impressionHelper
                        // Leave the item shown on this screen out of the nearby list
                        val nearbyItems = items.filter { nearbyItem ->
                            val shownItemId = this.item?.information?.itemId
                            // When the shown item has no id, every nearby item is kept. Otherwise,
                            // for nearby ids A, B and C with B shown, only A and C remain.
                            shownItemId == null || nearbyItem.information.itemId != shownItemId
                        }
                        // If filtering removes every entry, no adapter is set and the module keeps
                        // its current visibility. The callbacks below are still assigned.
                        if (nearbyItems.isNotEmpty()) {
                            val itemAdapter = ItemAdapter(nearbyItems, this.discountLabelMapper, NearByStoresLambda(this, 1))
                            this.adapter = itemAdapter
                            this.binding.recyclerView.adapter = itemAdapter
                            // Every scroll of the list calls trackVisibleImpressions, so
                            // impressions are reported for the rows that have scrolled into view.
                            this.binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() { override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = trackVisibleImpressions() })
                            this.binding.titleText.text = context.getText(2132018131)
                            this.binding.subtitleText.text = context.getText(2132018130)
                            visibility = View.VISIBLE
                        }
                        // Favorite taps in the nearby list come back through mode 10 and closes go
                        // through ItemViewCloseAction. Impressions come back through the catch-all
                        // branch as mode 11.
                        onFavoriteClick = ItemViewCallback(activity, 10)
                        onCloseButtonClicked = ItemViewCloseAction(activity, 2)
                        impressionListener = ItemViewCallback(activity, 11)
                    }

                    with(nearByStoresBottomView) {
                        // Registers LayoutReadyListener with mode 1 for the bottom view's global
                        // layout passes, which fire after the view has been measured and placed.
                        viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(1, this, activity))
                    }
                }
                return Unit
            }
            3 -> {
                // Modes 3 to 6 carry a Boolean? state and are handled by the Boolean overload,
                // which branches on the same mode.
                invoke(p1 as Boolean?)
                return Unit
            }
            4 -> {
                invoke(p1 as Boolean?)
                return Unit
            }
            5 -> {
                invoke(p1 as Boolean?)
                return Unit
            }
            6 -> {
                invoke(p1 as Boolean?)
                return Unit
            }
            7 -> {
                p1 as View
                // Modes 7 and 8 use the clicked view only for the cast, and both run the
                // activity's shared click handler.
                ItemViewActivity.handleClick(activity)
                return Unit
            }
            8 -> {
                p1 as View
                ItemViewActivity.handleClick(activity)
                return Unit
            }
            9 -> {
                // Mode 9 is the sold-out view's favorite callback set up in bindItem. bindItem's
                // else branch ignores the item passed here and toggles the favorite of the view
                // model's current item.
                bindItem(p1 as BasicItem?)
                return Unit
            }
            10 -> {
                // Mode 10 is the nearby list's favorite callback. The tapped entry is cast to Item
                // and its favorite state is toggled in the view model's scope.
                val discoverItem = p1 as DiscoverItem
                val item = discoverItem as Item
                val viewModel = activity.viewModel
                ViewFinder.getScope(viewModel).launch(block = ToggleFavoriteTask(viewModel, item, null))
                return Unit
            }
            else -> {
                // Any mode outside 0 to 10, such as the 11 set up in mode 2, forwards a
                // DiscoverImpression to the view model's impression tracker.
                val impression = p1 as DiscoverImpression
                activity.viewModel.impressionTracker.track(impression)
                return Unit
            }
        }
    }

    /**
     * Handles the Boolean-valued modes, and every branch ignores a null value. The else branch
     * serves mode 6 as well as any other mode that reaches it.
     */
    operator fun invoke(p1: Boolean?) {
        when (this.mode) {
            3 -> {
                if (p1 != null) {
                    with(activity.binding) {
                        // Mode 3 shows the loading view for true and removes it from layout with
                        // GONE for false.
                        loadingView.visibility = if (p1) View.VISIBLE else View.GONE
                    }
                }
                return
            }
            4 -> {
                // Mode 4 only shows the message bar. False and null leave it as it is.
                if (p1 == true) {
                    activity.binding.messageBar.show()
                }
                return
            }
            5 -> {
                if (p1 != null) {
                    // Mode 5 shows a short toast first when the result is false. After that the
                    // screen closes for both true and false.
                    if (!p1) {
                        Toast.makeText(activity, activity.getString(2132018110), 0).show()
                    }

                    // Skips closing when the activity is already finishing, so a repeated result
                    // does not finish or relaunch a second time.
                    if (!activity.isFinishing) {
                        // When this activity is the root of its task, the main activity is
                        // launched with clearTask off and this one is not finished here. Otherwise
                        // the activity simply finishes.
                        if (activity.isTaskRoot) {
                            MainActivityLauncher(activity).apply { clearTask = false }.launch()
                        } else {
                            activity.finish()
                        }
                    }
                }
                return
            }
            else -> {
                // Mode 6 and any other remaining mode show the message dialog for any non-null
                // value, true and false alike.
                if (p1 != null) {
                    val builder = AlertDialogBuilder(activity)
                    builder.setMessage(2132018111)
                    builder.setPositiveText(android.R.string.ok)
                    // Cancelable is off while dismissOnTouchOutside is on. Pressing OK runs
                    // ItemViewCloseAction with mode 0.
                    builder.cancelable = false
                    builder.dismissOnTouchOutside = true
                    builder.positiveBtnAction = ItemViewCloseAction(activity, 0)
                    builder.show()
                }
                return
            }
        }
    }

    /**
     * In mode 1, fills every module of the item screen from the given item and does nothing for
     * null. Any other mode, in the shown code mode 9, ignores the argument and toggles the
     * favorite of the view model's current item if one is loaded.
     */
    fun bindItem(item: BasicItem?) {
        when (this.mode) {
            1 -> {
                if (item != null) {
                    val binding = activity.binding
                    val coverImage = binding.coverImage
                    // An available item shows a fully opaque cover. The bottom bar layout listener
                    // is attached only before the first display, because itemDisplayed is set to
                    // true further down.
                    if (isItemAvailable(item)) {
                        coverImage.alpha = 1.0f
                        if (!activity.viewModel.itemDisplayed) binding.bottomNav.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(binding.bottomNav, binding, activity, 1))
                    } else {
                        // An unavailable item switches to the sold-out layout. The bottom bar and
                        // its shadow are shown, the cover is dimmed to 40 percent, the title
                        // becomes fully transparent and the sold-out view becomes visible.
                        activity.prepareView()
                        with(activity.binding) {
                            bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                                LayoutReadyListener(2, bottomNav, this)
                            )
                            bottomNavShadow.visibility = View.VISIBLE
                            bottomNavLayout.visibility = View.VISIBLE
                        }
                        activity.binding.coverImage.alpha = 0.4f
                        activity.binding.titleView.alpha = 0.0f
                        activity.binding.soldOutView.visibility = View.VISIBLE
                        with(activity.binding.soldOutView) {
                            this.item = item
                            val soldOutItem = this.item
                            if (soldOutItem != null) {
                                // The click reads onFavoriteClick when it is tapped, not when it
                                // is set up, so the mode 9 callback assigned after this block is
                                // the one that runs.
                                this.binding.soldOutActionView.setOnClickListener(
                                    { onFavoriteClick?.invoke(soldOutItem) }
                                )
                                val nextSalesWindowPurchaseStart = soldOutItem.nextSalesWindowPurchaseStart
                                // With a next sales start, one string is used when that start is
                                // today and another otherwise, both filled with the formatted
                                // time. Without one, a fallback string is shown.
                                if (!nextSalesWindowPurchaseStart.isNullOrEmpty()) {
                                    this.binding.nextSaleText.text =
                                        if (DateFormatter.isToday(soldOutItem.nextSalesWindowPurchaseStart)) {
                                            context.getString(
                                                2132018142,
                                                DateFormatter.formatTime(context, soldOutItem.nextSalesWindowPurchaseStart)
                                            )
                                        } else {
                                            context.getString(
                                                2132018143,
                                                DateFormatter.formatTime(context, soldOutItem.nextSalesWindowPurchaseStart)
                                            )
                                        }
                                } else {
                                    this.binding.nextSaleText.text = context.getString(2132018144)
                                }
                                // The favorite prompt in the sold-out view is shown only while the
                                // item is not yet a favorite.
                                this.binding.clSoldOutFavView.visibility =
                                    if (!soldOutItem.favorite) View.VISIBLE else View.GONE
                            }
                        }
                        activity.binding.soldOutView.onFavoriteClick = ItemViewCallback(activity, 9)
                    }
                    // From here on, the bindings run for available and sold-out items alike.
                    loadRestImageWithFallback(item.information.coverPicture.currentUrl, coverImage)
                    loadImage(item.logoPicture.currentUrl, binding.ivStoreLogo)
                    // The subtitle falls back to an empty string when the store has no name and
                    // branch, while the caption receives the value unchanged.
                    binding.subtitleView.text = item.store.storeNameAndBranch ?: ""
                    binding.captionView.text = item.store.storeNameAndBranch
                    binding.itemInfoModule.bind(item, activity)
                    with(binding.addressModule) {
                        this.item = item
                        this.binding.addressText.text = item.pickupLocation.address.streetAddress
                        // Taps on the store info go through ActionDispatcher with mode 21, bound
                        // to the address module.
                        this.binding.storeInfoLayout.setOnClickHandler { ActionDispatcher(this, 21).invoke(it) }
                    }
                    with(binding.descriptionModule) {
                        this.item = item
                        val binding = this.binding
                        // A null or empty description hides the description layout and shows a
                        // placeholder instead. The placeholder text differs for charity items.
                        if (item.information.description.isNullOrEmpty()) {
                            when (item.itemType) {
                                ItemType.CHARITY -> {
                                    binding.emptyDescriptionLayout.visibility = View.VISIBLE
                                    binding.emptyDescriptionText.setText(2132018093)
                                }
                                else -> {
                                    binding.emptyDescriptionLayout.visibility = View.VISIBLE
                                    binding.emptyDescriptionText.setText(2132018092)
                                }
                            }
                            binding.descriptionLayout.visibility = View.GONE
                        } else {
                            binding.emptyDescriptionLayout.visibility = View.GONE
                            binding.descriptionLayout.visibility = View.VISIBLE
                            binding.descriptionText.text = item.information.description
                            // Registers LayoutListener with mode 2 for the module's layout passes,
                            // which run after the description text has been set.
                            viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, this, binding, 2))
                        }
                        // Labels are rebuilt from scratch on each bind, so binding again does not
                        // stack duplicate tags. The layout is hidden when there is neither a
                        // category nor a diet label.
                        binding.labelsLayout.removeAllViews()
                        val categoryLabel = getCategoryLabel(context, item)
                        val dietLabel = getDietLabel(context, item)
                        val linearLayout = binding.labelsLayout
                        if (categoryLabel != null) {
                            linearLayout.addView(createTagView(categoryLabel))
                        }
                        if (dietLabel != null) {
                            linearLayout.addView(createTagView(dietLabel))
                        }
                        if (categoryLabel == null && dietLabel == null) {
                            linearLayout.visibility = View.GONE
                        }
                        // The card's accessibility text joins a fixed heading and the description,
                        // separated by an ellipsis.
                        binding.descriptionCard.contentDescription =
                            "${resources.getString(2132018101)}... ${item.information.description}"
                        setOnClickHandler(binding.allergensBtn, DispatchLambda(20, activity, this))
                        (item.information as? MagicBagItemInformation)?.smileyReportLink?.let {
                            binding.smileyReportBtn.visibility = View.VISIBLE
                            setOnClickHandler(binding.smileyReportBtn, DispatchLambda(21, this, it))
                        }
                        (item.information as? DonationsItemInformation)?.additionalItemProperties?.let {
                            binding.attachmentBtn.visibility = View.VISIBLE
                            setOnClickHandler(binding.attachmentBtn, ActionDispatcher(activity, 20))
                        }
                        trackEvent = OrderRecord(activity, 0)
                    }
                    with(binding.ratingView) {
                        this.item = item
                        val binding = this.binding
                        val averageOverallRating = item.information.averageOverallRating
                        // Without an average rating, the module title is hidden and a single
                        // placeholder RatingReasonView with count 0 replaces the rating content.
                        if (averageOverallRating == null) {
                            binding.moduleTitle.visibility = View.GONE
                            val linearLayout = binding.ratingContentLayout
                            linearLayout.removeAllViews()
                            val title = context.getString(2132018122)
                            val description = context.getString(2132018121)
                            linearLayout.addView(
                                RatingReasonView(context).also {
                                    it.title = title
                                    it.icon = 2131231721
                                    it.description = description
                                    it.count = 0
                                    it.build()
                                }
                            )
                            linearLayout.visibility = View.VISIBLE
                        } else {
                            binding.moduleTitle.visibility = View.VISIBLE
                            binding.ratingLayout.visibility = View.VISIBLE
                            val ratingCountText = binding.ratingCountText
                            ratingCountText.visibility = View.VISIBLE
                            binding.ratingSummaryLayout.visibility = View.VISIBLE
                            // DecimalFormat("#.0") always prints one decimal and uses the default
                            // locale's separator. A rating of 4.36 becomes "4.4", so the text
                            // reads "4.4 / 5.0".
                            binding.ratingText.text =
                                "%s%s".format(
                                    DecimalFormat("#.0").format(averageOverallRating.rating),
                                    " / 5.0"
                                )
                            // Each known positive reason adds a RatingReasonView with its own
                            // icon, text and position. Reasons are upper-cased in the default
                            // locale before matching. Unknown reasons add no view but still use up
                            // a position number.
                            if (item.information.positiveRatingReasons.isNotEmpty()) {
                                item.information.positiveRatingReasons?.forEachIndexed { index, reason ->
                                    // Reasons are numbered from 1
                                    val position = index + 1
                                    val upperCase = reason.uppercase(Locale.getDefault())
                                    when (upperCase) {
                                        "POSITIVE_FEEDBACK_DELICIOUS_FOOD" -> addItem(
                                            RatingReasonView(context, 2131231133, context.getString(2132018115), position)
                                        )
                                        "POSITIVE_FEEDBACK_QUICK_COLLECTION" -> addItem(
                                            RatingReasonView(context, 2131231137, context.getString(2132018123), position)
                                        )
                                        "POSITIVE_FEEDBACK_GREAT_VARIETY" -> addItem(
                                            RatingReasonView(context, 2131231136, context.getString(2132018127), position)
                                        )
                                        "POSITIVE_FEEDBACK_GREAT_QUANTITY" -> addItem(
                                            RatingReasonView(context, 2131231134, context.getString(2132018114), position)
                                        )
                                        "POSITIVE_FEEDBACK_FRIENDLY_STAFF" -> addItem(
                                            RatingReasonView(context, 2131231138, context.getString(2132018120), position)
                                        )
                                        "POSITIVE_FEEDBACK_GREAT_VALUE" -> addItem(
                                            RatingReasonView(context, 2131231135, context.getString(2132018126), position)
                                        )
                                    }
                                }
                            }
                            // Counts below 1 are raised to 1 before one of four singular and
                            // plural strings is chosen. For example, 0 ratings over 6 months
                            // become 1 rating, which selects the one-rating, several-months string
                            // filled with "6".
                            val ratingCount = averageOverallRating.ratingCount.coerceAtLeast(1)
                            val monthCount = averageOverallRating.monthCount.coerceAtLeast(1)
                            if (ratingCount == 1) {
                                if (monthCount == 1) {
                                    ratingCountText.text = context.getString(2132018116)
                                } else {
                                    StringFormatter.format(
                                        arrayOf<Any>(monthCount.toString()),
                                        1,
                                        context.getString(2132018117),
                                        "format(...)",
                                        ratingCountText
                                    )
                                }
                            } else if (monthCount == 1) {
                                StringFormatter.format(
                                    arrayOf<Any>(ratingCount.toString()),
                                    1,
                                    context.getString(2132018118),
                                    "format(...)",
                                    ratingCountText
                                )
                            } else {
                                // With several ratings over several months, the two arguments are
                                // passed in order: rating count, then month count.
                                StringFormatter.format(
                                    arrayOf<Any>(ratingCount.toString(), monthCount.toString()),
                                    2,
                                    context.getString(2132018119),
                                    "format(...)",
                                    ratingCountText
                                )
                            }

                            val reasons = this.items
                            // The top reasons block appears only when at least three reason views
                            // exist, and it then shows exactly the first three.
                            if (!reasons.isEmpty() && reasons.size >= 3) {
                                with(binding.topReasonsLayout) {
                                    visibility = View.VISIBLE
                                    reasons.filterIndexed { index, _ -> index < 3 }.forEach { reason ->
                                        if (reason.parent != null) {
                                            removeView(reason)
                                        }
                                        addView(reason)
                                    }
                                }
                            }
                        }
                    }

                    with(binding.packagingView) {
                        this.item = item
                        val binding = this.binding
                        // Manufacturer stores show one fixed packaging text with a left padding of
                        // 16 scaled by density and no icon, whatever packaging option the item
                        // has.
                        if (item.store.isManufacturer) {
                            binding.packagingText.text = context.getString(2132018413)
                            binding.packagingText.setPadding(16.scaleByDensity, 0, 0, 0)
                            binding.packagingIcon.visibility = View.GONE
                        } else {
                            // UNKNOWN hides the whole packaging block. Each other listed option
                            // sets its own text, and any option not listed leaves the view as it
                            // was.
                            when (item.information.packagingOption) {
                                PackagingOptions.UNKNOWN -> binding.packagingLayout.visibility = View.GONE
                                PackagingOptions.CANT_BRING_ANYTHING -> binding.packagingText.text =
                                    context.getString(2132018107)
                                PackagingOptions.BAG_ALLOWED -> binding.packagingText.text =
                                    context.getString(2132018106)
                                PackagingOptions.MUST_BRING_BAG -> binding.packagingText.text =
                                    context.getString(2132018108)
                                PackagingOptions.MUST_BRING_PACKAGING -> binding.packagingText.text =
                                    context.getString(2132018109)
                                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> binding.packagingText.text =
                                    context.getText(2132018135)
                                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> binding.packagingText.text =
                                    context.getText(2132018138)
                                else -> { }
                            }
                        }
                    }

                    // Marks the item as displayed, so later binds skip the first-display bottom
                    // bar listener above.
                    activity.viewModel.itemDisplayed = true
                    // The title banner uses the first tag that is not DYNAMIC_PRICE and has long
                    // text. For the tags [DYNAMIC_PRICE with text, X without text, Y with text],
                    // it picks Y and colors the banner from Y's id. Without such a tag, the title
                    // keeps its earlier text and colors.
                    val mainTag: ItemTagInfo? = item.itemTags?.firstOrNull { tag ->
                        tag.id != "DYNAMIC_PRICE" && tag.longText != null
                    }

                    mainTag?.longText?.let { text ->
                        with(activity.binding) {
                            titleView.text = text
                            titleView.setBackgroundColor(mainTag.id.tagIdToPrimaryFlag().toArgb())
                            titleView.setTextColor(mainTag.id.tagIdToSecondaryFlag().toArgb())
                        }
                    }

                    with(activity.binding) {
                        // A null tag list is passed on as empty, and the tag row is visible only
                        // when the item has at least one tag.
                        cvTags.tags = item.itemTags ?: emptyList()
                        cvTags.visibility = if (!item.itemTags.isNullOrEmpty()) View.VISIBLE else View.GONE
                        val favorite = item.favorite
                        itemViewFavIcon.setFavorite(favorite, false, true)
                        // The favorite listener is set on the view model's current item rather
                        // than on the argument, and the assertion throws if no item is loaded.
                        val currentItem = activity.viewModel.item.value!!
                        currentItem.setOnFavoriteChangedListener { ActionDispatcher(this, 19).invoke(it) }
                        // Charity items hide the purchase, rating and packaging parts of the screen
                        if (item.itemType == ItemType.CHARITY) {
                            soldOutView.visibility = View.GONE
                            favoriteTooltipContainer.visibility = View.GONE
                            itemInfoModule.binding.priceLayout.visibility = View.GONE
                            itemViewFavIcon.visibility = View.GONE
                            ibShare.visibility = View.GONE
                            itemInfoModule.binding.llRating.visibility = View.GONE
                            itemInfoModule.binding.tvNoRating.visibility = View.GONE
                            ratingView.visibility = View.GONE
                            descriptionModule.binding.allergensBtn.visibility = View.GONE
                            packagingView.visibility = View.GONE
                            // With exactly one item available, a charity item also hides the tag
                            // row shown above.
                            if (item.itemsAvailable == 1) {
                                cvTags.visibility = View.GONE
                            }
                        }
                    }
                }
                return
            }
            else -> {
                // When no current item is loaded there is nothing to toggle, so this mode does
                // nothing.
                val currentItem = activity.viewModel.item.value
                if (currentItem != null) {
                    val viewModel = activity.viewModel
                    ViewFinder.getScope(viewModel).launch(
                        block =
                        ToggleFavoriteTask(viewModel, currentItem, null)
                    )
                }
                return
            }
        }
    }

}

/*
 * Handles one of several activity callbacks in a single one-argument function; the integer type
 * chosen at construction decides what the argument is and what happens. Type 0 binds a
 * ManufacturerItem into the detail screen. Type 1 toggles the loading view. Type 2 reacts to a
 * Boolean result by leaving the screen. Any other type treats the argument as a View: 3 closes the
 * details, and the rest share the current item. Binding sets itemAdapter as a scroll listener and
 * fills itemViews in FAQ order; FaqItemViewTracker later indexes itemViews by position and removes
 * that same listener.
 */
package app.info

import app.checkout.ui.LayoutListener
import app.donations.ui.LayoutReadyListener
import app.info.FaqItemLoader as DemographicsResetCoroutine
import app.graphics.loadDrawable
import app.util.formatPrice
import app.scroll.getItemName
import app.scroll.isItemAvailable
import app.scroll.loadImageWithTransform
import app.scroll.loadRestImageWithFallback
import app.scroll.scaleByDensity
import app.scroll.setOnClickHandler
import app.tracking.EventParam
import app.tracking.FavoriteListType
import app.tracking.TrackingEvent
import app.ui.binding.ThreeColumnBinding
import ui.cards.FaqClickListener
import app.util.MainActivityLauncher
import app.util.getItemStatePinDrawable
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.customview.ExpandableTextView
import com.app.tgtg.model.remote.item.ManufacturerItemInformation
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 1 and implements Function1, so an instance can be passed wherever a
 * one-argument function is expected. The argument's runtime type must match the cast used by the
 * selected branch.
 */
class ManufacturerItemDetailsHandler(
    val activity: ManufacturerItemDetailsActivity,
    val type: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The casts below throw ClassCastException when the value has the wrong type. The else branch
     * also throws on null, because its cast is to a non-null View.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A null item skips all binding and returns with the layout untouched.
                val item = value as ManufacturerItem?
                if (item != null) {
                    with(activity) {
                        binding.viewModelBinding.mainContentLayout.visibility = View.VISIBLE
                        val string = resources.getString(R.string.item_closes_at_6pm)
                        binding.viewModelBinding.priceText.text = string
                        val picresource =
                            when (Locale.getDefault().country) {
                                "DE", "AT" -> {
                                    ContextCompat.getDrawable(this, R.drawable.ic_clock_in_green)
                                }

                                "FR" -> {
                                    ContextCompat.getDrawable(this, R.drawable.ic_clock_in_red)
                                }

                                "BE" -> {
                                    ContextCompat.getDrawable(this, R.drawable.ic_clock_in_yellow)
                                }

                                "IT" -> {
                                    ContextCompat.getDrawable(this, R.drawable.ic_clock_in_purple)
                                }

                                "DK" -> {
                                    ContextCompat.getDrawable(this, R.drawable.ic_clock_in_blue)
                                }

                                "NL" -> {
                                    ContextCompat.getDrawable(this, R.drawable.ic_clock_in_orange)
                                }

                                else -> {
                                    ContextCompat.getDrawable(this, R.drawable.ic_launcher_foreground)
                                }
                            }
                        // getDrawable may return null; in that case the image view keeps whatever
                        // drawable it already had.
                        if (picresource != null) {
                            binding.viewModelBinding.imageView.setImageDrawable(picresource)
                        }
                        binding.motionLayoutMnu.viewTreeObserver.addOnGlobalLayoutListener(
                            LayoutListener(
                                binding.motionLayoutMnu,
                                this,
                                item,
                                7
                            )
                        )
                        binding.motionLayoutMnu.setTransitionListener(
                            ProductFragment(
                                this,
                                item
                            )
                        )
                        // The adapter is stored on the activity before it is registered. That way
                        // the field and the registered scroll listener are the same object, which
                        // FaqItemViewTracker needs to remove it later.
                        itemAdapter = DemographicsResetCoroutine(
                            this,
                            item
                        )
                        binding.motionLayoutMnu.viewTreeObserver.addOnScrollChangedListener(
                            itemAdapter
                        )
                        // Available items show the cover at full opacity and send a presentation
                        // event with the item's tracking type. Unavailable items get a disabled
                        // "missed it" done button, a visible bottom bar and a cover dimmed to 0.4.
                        val isAvailable = isItemAvailable(item)
                        if (isAvailable) {
                            getItemStatePinDrawable(this, item)
                            viewModel.hasItemTracked = true
                            binding.coverImageMnu.alpha = 1.0f
                            viewModel.trackEvent(
                                TrackingEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                                mapOf(EventParam.ITEM_TYPE to item.itemTypeForTrackingValue())
                            )
                        } else {
                            val string = getString(R.string.item_missed_it)
                            binding.doneButton.text = string
                            binding.doneButton.isEnabled = false
                            // Registers a click handler that does nothing for the disabled button.
                            setOnClickHandler(binding.doneButton) {}
                            binding.bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(
                                LayoutReadyListener(
                                    3,
                                    binding.bottomNavMnu,
                                    binding
                                )
                            )
                            binding.bottomNavShadowMnu.visibility = View.VISIBLE
                            binding.bottomNavLayoutMnu.visibility = View.VISIBLE
                            binding.coverImageMnu.alpha = 0.4f
                        }
                        val currentUrl = item.information.coverPicture.currentUrl
                        loadRestImageWithFallback(
                            currentUrl,
                            binding.coverImageMnu
                        )
                        binding.titleText.text = getItemName(
                            this,
                            item
                        )
                        // countText gets the item name as well, the same value as titleText.
                        binding.viewModelBinding.countText.text = getItemName(
                            this,
                            item
                        )
                        // The product count is converted to Int and used both to pick the plural
                        // form and as its format argument. For example, 3 picks the form for 3 and
                        // inserts 3. A null count leaves the text empty.
                        val num = item.information.manufacturerInformation?.productCount
                        binding.viewModelBinding.nameText.text = if (num != null) {
                            with(num.toInt()) {
                                binding.viewModelBinding.root.resources.getQuantityString(
                                    R.plurals.item_count,
                                    this,
                                    *arrayOf<Any>(this)
                                )
                            }
                        } else {
                            ""
                        }
                        // displayValue and displayPrice go through the same formatPrice call, into
                        // valueText and ratingText.
                        val formattedItemValue = formatPrice(item.information.displayValue, 1)
                        binding.viewModelBinding.valueText.text = formattedItemValue
                        val deliveryFormat = resources.getString(R.string.est_delivery)
                        // A null estimated delivery is passed to String.format as an empty string.
                        val format = String.format(
                            deliveryFormat,
                            item.information.manufacturerInformation?.estimatedDelivery ?: ""
                        )
                        binding.viewModelBinding.distanceText.text = format
                        val formattedItemValue2 = formatPrice(item.information.displayPrice, 1)
                        binding.viewModelBinding.ratingText.text = formattedItemValue2
                        // flag is true unless the item is inactive today, has ended sales or is
                        // sold out.
                        val flag =
                            item.itemState != ItemState.INACTIVE_TODAY && item.itemState != ItemState.SALES_ENDED && item.itemState != ItemState.SOLD_OUT
                        // True when no sold-today badge is shown; the tag row may then be hidden.
                        val hideTagLayout: Boolean
                        if (flag) {
                            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_sales_has_ended)
                            // mutate() gives this drawable its own state, so the tint does not
                            // spread to other drawables loaded from the same resource.
                            drawable?.mutate()?.setTint(ContextCompat.getColor(this, R.color.badge_tint))
                            binding.viewModelBinding.statusText.background = drawable
                            val salesInformation = item.information.manufacturerInformation
                            // A sold count of 12 becomes "12+", which is then inserted into the
                            // item_num_sold format string.
                            if (salesInformation?.itemsSoldToday != null) {
                                val itemsSoldToday = salesInformation.itemsSoldToday
                                if (itemsSoldToday != null) {
                                    val soldCount = "${itemsSoldToday.toInt()}+"
                                    val soldFormat =
                                        binding.viewModelBinding.root.context.getString(R.string.item_num_sold)
                                    binding.viewModelBinding.statusText.text = String.format(soldFormat, soldCount)
                                    hideTagLayout = false
                                } else {
                                    hideTagLayout = true
                                }
                            } else {
                                // Without manufacturer information the sold badge is hidden, and
                                // the tag row becomes eligible to be hidden.
                                binding.viewModelBinding.soldBadgeContainer.visibility = View.GONE
                                hideTagLayout = true
                            }
                        } else {
                            // Items that are not on sale show the "missed it" text on the
                            // sales-ended background, and the tag row is kept.
                            binding.viewModelBinding.statusText.background =
                                loadDrawable(
                                    binding.viewModelBinding.root.context,
                                    R.drawable.ic_sales_has_ended
                                )
                            val string = getString(R.string.item_missed_it)
                            binding.viewModelBinding.statusText.text = string
                            hideTagLayout = false
                        }
                        // Vegan is checked first, so a list holding both vegan and vegetarian
                        // shows vegan, with the leaf icon. A list with neither hides only the diet
                        // container.
                        if (item.information.dietCategories.isNotEmpty()) {
                            binding.viewModelBinding.dietContainerND.visibility = View.VISIBLE
                            if (item.information.dietCategories.contains(ManufacturerItemInformation.DietCategory.VEGAN.toString())) {
                                binding.viewModelBinding.dietText.text =
                                    binding.viewModelBinding.root.context.getString(R.string.im_vegan)
                                binding.viewModelBinding.tagLeaf2ND.visibility = View.VISIBLE
                            } else if (item.information.dietCategories.contains(
                                    ManufacturerItemInformation.DietCategory.VEGETARIAN.toString()
                                )
                            ) {
                                binding.viewModelBinding.dietText.text =
                                    binding.viewModelBinding.root.context.getString(R.string.im_vegetarian)
                            } else {
                                binding.viewModelBinding.dietContainerND.visibility = View.GONE
                            }
                        } else {
                            binding.viewModelBinding.dietContainerND.visibility = View.GONE
                            // hideTagLayout is read only when there are no diet categories. Only
                            // then can the whole tag row disappear.
                            if (hideTagLayout) {
                                binding.viewModelBinding.tagLayoutND.visibility = View.GONE
                            }
                        }
                        val manufacturerInformation =
                            item.information.manufacturerInformation
                        val brand = manufacturerInformation?.brand
                        // A brand always shows its name. The logo, and the extra header padding of
                        // 52 and 48 scaled by density, appear only when both the logo and its URL
                        // are non-null. Otherwise ivBrandLogo keeps its current visibility.
                        if (manufacturerInformation != null && brand != null) {
                            val brandLogo = brand.brandLogo
                            if (brandLogo != null) {
                                val currentUrl2 = brandLogo.currentUrl
                                if (currentUrl2 != null) {
                                    binding.ivBrandLogo.visibility = View.VISIBLE
                                    loadImageWithTransform(
                                        currentUrl2,
                                        binding.ivBrandLogo,
                                        R.drawable.ic_cross_red
                                    )
                                    binding.headerLayout.setPadding(
                                        0,
                                        scaleByDensity(52),
                                        0,
                                        scaleByDensity(48)
                                    )
                                }
                            }
                            binding.viewModelBinding.tvBrandName.visibility = View.VISIBLE
                            binding.viewModelBinding.tvBrandName.text = brand.brandName
                        } else {
                            // Without a brand, both the logo and the brand name are hidden.
                            binding.ivBrandLogo.visibility = View.GONE
                            binding.viewModelBinding.tvBrandName.visibility = View.GONE
                        }
                        // The cast throws if the layout's descriptionView is not an
                        // ExpandableTextView. A null description is shown as empty text.
                        val expandableTextView: ExpandableTextView =
                            binding.viewModelBinding.descriptionView as ExpandableTextView
                        expandableTextView.setOriginalText(
                            if (item.information.description != null) item.information.description else ""
                        )
                        expandableTextView.setExpandActivatedCallback(
                            DescriptionExpandCallback(
                                this,
                                item,
                                expandableTextView
                            )
                        )
                        val faqList = item.information.manufacturerInformation?.faqList
                        // FAQs are built only for a non-empty list. Otherwise priceText, which
                        // received the closing-time string above, is hidden.
                        if (faqList != null && !faqList.isEmpty()) {
                            val manufacturerInformation2 =
                                item.information.manufacturerInformation
                            if (manufacturerInformation2 != null) {
                                // One binding is appended per FAQ, so itemViews indexes match
                                // FAQ positions.
                                manufacturerInformation2.faqList?.forEachIndexed { i, faq ->
                                    itemViews.add(
                                        ThreeColumnBinding.inflate(layoutInflater)
                                    )
                                    // Hides the divider on the last row. For example, with 4 FAQs
                                    // the row at index 3 has no divider.
                                    if (i == item.information.manufacturerInformation?.faqList?.size.let {
                                            it?.minus(
                                                1
                                            ) ?: false
                                        }) {
                                        itemViews[i].divider.visibility = View.GONE
                                    }
                                    itemViews[i].secondaryText.text = faq.question
                                    // Each row's click listener receives the FAQ, the activity and
                                    // the row index.
                                    setOnClickHandler(
                                        itemViews[i].contentLayout,
                                        FaqClickListener(faq, this, i, 3)
                                    )
                                    // Each FAQ row is styled as soon as it is added.
                                    styleItemView(i)
                                    // Rows are appended to sectionThree in list order, so the
                                    // order on screen matches the itemViews indexes.
                                    binding.viewModelBinding.sectionThree.addView(itemViews[i].root)
                                }
                            }
                        } else {
                            binding.viewModelBinding.priceText.visibility = View.GONE
                        }
                        // Only available items get the bottom bar layout listener. Unavailable
                        // items registered their own listener in the branch above.
                        if (isItemAvailable(item)) {
                            binding.bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(
                                LayoutListener(
                                    binding.bottomNavMnu,
                                    binding,
                                    this,
                                    6
                                )
                            )
                        }
                        // Every bound item records an impression with the DETAIL list type and the
                        // view model's deeplink id.
                        val deeplinkId = viewModel.getDeeplinkId()
                        viewModel.eventRepository.track(
                            viewModel.impressionHelper.createImpression(
                                item,
                                FavoriteListType.DETAIL,
                                deeplinkId = deeplinkId
                            )
                        )
                        return
                    }
                }
                return
            }

            1 -> {
                // A null value is ignored; true shows the loading view and false hides it.
                val flag = value as Boolean?
                with(activity) {
                    if (flag != null) {
                        if (flag) {
                            binding.loadingView.visibility =
                                View.VISIBLE
                        } else {
                            binding.loadingView.visibility =
                                View.GONE
                        }
                    }
                }
            }

            2 -> {
                // A null value does nothing. false adds a generic error toast before the screen is
                // left, and true leaves without one.
                val flag2 = value as Boolean?
                with(activity) {
                    if (flag2 != null) {
                        val flag3 = flag2
                        if (!flag3) {
                            Toast.makeText(
                                this,
                                getString(R.string.generic_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Skipped if the activity is already finishing, so the exit runs at most
                        // once.
                        if (!isFinishing) {
                            // As task root, finishing would leave no screen beneath it, so the
                            // main activity is started without animation instead.
                            if (isTaskRoot) {
                                val launcher = MainActivityLauncher(this)
                                launcher.animated = false
                                launcher.launch()
                            } else {
                                finish()
                            }
                        }
                    }
                }
            }

            else -> {
                // The view is cast only to satisfy the function's type; the branches below never
                // use it.
                val view = value as View
                with(activity) {
                    when (type) {
                        3 -> {
                            // showDetails is cleared before back is dispatched, so observers see
                            // the details closed.
                            viewModel.showDetails.value = false
                            onBackPressedDispatcher.onBackPressed()
                            return
                        }

                        else -> {}
                    }
                    // Any other type opens a share chooser with a link built from the current
                    // item's id. If there is no item, nothing happens.
                    val item = viewModel.itemLiveData.value
                    if (item != null) {
                        startActivity(
                            Intent.createChooser(
                                paymentHelper.createShareIntent(
                                    "https://share.app.example/item/" + item.information.itemId + "/delivery",
                                    null
                                ), ""
                            )
                        )
                        return
                    }
                    return
                }
            }
        }
    }
}

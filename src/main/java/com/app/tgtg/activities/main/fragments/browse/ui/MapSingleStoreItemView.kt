/*
 * Binds a map card for one store or a group of stores from a list of items whose first entry
 * supplies the logo, name and, for a single item, pickup time and tags. setItem drives everything:
 * it chooses the logo slot and text style, then either the multi-store text or the single-item
 * details, and last calls setCollectItemInfo, whose visibility choices override earlier ones. For
 * SeltaRiaItem entries with a known interval end, a coroutine job in the view's own scope fires
 * onDismissClicked when that end is reached; the job is replaced on each bind.
 */
package com.app.tgtg.activities.main.fragments.browse.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout as BaseStoreItemView
import app.color.ColorResolver
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ItemState
import app.ui.binding.MapStoreCardBinding as MultiLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.util.PriceFormatter
import androidx.core.widget.TextViewCompat as TextStyler
import app.util.DateFormatter
import app.scroll.clearImage
import app.scroll.getItemName
import app.scroll.loadImage

class MapSingleStoreItemView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : BaseStoreItemView(context, attrs, defStyleAttr) {
        private val binding: MultiLayoutBinding
        val item: List<BasicItem> = emptyList()
        var job: Job? = null

        // The main-dispatcher scope that the dismiss timer coroutine is launched in.
        private val coroutineScope = PriceFormatter.createScope(Dispatchers.Main)

        var onCardClicked: (() -> Unit)? = null
        var onDismissClicked: (() -> Unit)? = null

        init {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.map_store_card, this, false)
            addView(view)
            binding = MultiLayoutBinding.bind(view)
            layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.MATCH_PARENT,
                )
        }

        // The list must be non-empty because item[0] is read throughout; a size above 1 means the
        // card stands for several stores.
        fun setItem(item: List<BasicItem>) {
            // Clears the logo loaded by an earlier bind before the new one loads.
            binding.logo.clearImage()

            val isActionButton = item[0] is SeltaRiaItem
            if (isActionButton) {
                binding.logo.visibility = INVISIBLE
                binding.actionButton.root.visibility = VISIBLE
                loadImage(item[0].logoPicture.getCurrentUrl(), binding.actionButton.ivStoreLogo)
            } else {
                binding.logo.visibility = VISIBLE
                binding.actionButton.root.visibility = GONE
                loadImage(item[0].logoPicture.getCurrentUrl(), binding.logo)
            }

            binding.bodyView.text = item[0].store.storeNameAndBranch

            val isExpiredBox = item[0] is SeltaRiaItem
            // The inactive style applies only to a grouped SeltaRiaItem card; a single
            // SeltaRiaItem keeps the normal style.
            if (isExpiredBox && item.size > 1) {
                TextStyler.setTextAppearance(
                    binding.secondaryText,
                    R.style.TextAppearance_TgtgV2_SecondaryText_Inactive,
                )
            } else {
                TextStyler.setTextAppearance(
                    binding.secondaryText,
                    R.style.TextAppearance_TgtgV2_SecondaryText,
                )
            }

            // Grouped cards hide pickup time and tags and show a fixed "multiple stores" text
            // instead.
            if (item.size > 1) {
                binding.itemInfo.visibility = GONE
                binding.cvTags.visibility = GONE

                binding.secondaryText.text = context.getString(R.string.main_multiple_stores)
                binding.secondaryText.visibility = VISIBLE
            } else {
                val itemData = item[0]
                binding.itemInfo.visibility = VISIBLE
                val formattedText =
                    DateFormatter.formatPickupInterval(
                        context = context,
                        pickupInterval = itemData.pickupInterval,
                        itemState = itemData.itemState,
                        setJustNowAsUpcoming = false,
                    )
                // Black when both interval bounds are known, grey when either is missing.
                if (itemData.pickupInterval.intervalStart != null && itemData.pickupInterval.intervalEnd != null) {
                    binding.itemInfo.setTextColor(ColorResolver.getColor(context, R.color.black))
                } else {
                    binding.itemInfo.setTextColor(ColorResolver.getColor(context, R.color.grey_dark))
                }
                binding.itemInfo.text = formattedText

                setTags(item[0])

                binding.secondaryText.text = context.getItemName(item[0])
                binding.secondaryText.visibility = VISIBLE
            }
            // The footer reports a card click and the list view reports a dismiss; both read the
            // callbacks when tapped.
            binding.footerView.setOnClickListener { onCardClicked?.invoke() }
            binding.listView.setOnClickListener { onDismissClicked?.invoke() }
            // Runs last so its itemInfo visibility wins, such as hiding itemInfo for a single
            // SeltaRiaItem.
            setCollectItemInfo(item)
        }

        private fun setCollectItemInfo(item: List<BasicItem>) {
            // Cancels the previous bind's timer so it cannot dismiss the card after new items are
            // shown.
            job?.cancel()
            job = null
            if (item[0] is SeltaRiaItem) {
                binding.itemInfo.visibility = View.GONE
                // The collect countdown area shows only for a single item, not a group.
                binding.timeToCollectInfo.visibility = if (item.size > 1) View.GONE else View.VISIBLE

                binding.captionText.setText(R.string.collect_with_expiry_caption)
                // With no interval end, no timer is started.
                val endMillis = item[0].pickupInterval.intervalEnd?.let { DateFormatter.parseToMillis(it) }
                val currentTimeMillis = System.currentTimeMillis()
                if (endMillis != null) {
                    // For example, an interval ending 60000 ms after now gives a 60000 ms delay
                    // before onDismissClicked runs.
                    val countdownTimeMillis = endMillis - currentTimeMillis
                    if (job != null && job!!.isActive) {
                        job?.cancel()
                        job = null
                    }
                    // Runs once the pickup interval has ended
                    job =
                        PriceFormatter.launchDelayed(coroutineScope, countdownTimeMillis) {
                            onDismissClicked?.invoke()
                        }
                }
            } else {
                // Non-SeltaRiaItem cards show itemInfo only for a single item and never the
                // countdown area.
                binding.itemInfo.visibility = if (item.size > 1) View.GONE else View.VISIBLE
                binding.timeToCollectInfo.visibility = View.GONE
            }
        }

        private fun setTags(item: BasicItem) {
            // Tags appear only for AVAILABLE or FEW_LEFT items; any other state hides them.
            if (item.itemState == ItemState.AVAILABLE || item.itemState == ItemState.FEW_LEFT) {
                // Only the X_ITEMS_LEFT tag is shown, and the view is visible only when that tag
                // exists.
                binding.cvTags.tags = item.itemTags?.filter { it.id == "X_ITEMS_LEFT" }.orEmpty()
                binding.cvTags.visibility =
                    if (item.itemTags?.any { it.id == "X_ITEMS_LEFT" } == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else {
                binding.cvTags.visibility = View.GONE
            }
        }
    }

/*
 * Shows a card for several stores as a row of up to five logos, a "more" indicator when there are
 * more stores, and a close button. setMultiStoreList must be called to fill the card; it rebuilds
 * the logo row from scratch and rewires every click handler each time. Clicks go out only through
 * the callback properties, which a caller sets before the user taps. The arrow swaps the card to
 * its single-store layout inside the same binding.
 */
package com.app.tgtg.activities.main.fragments.browse.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.manufacturer.PriceRowView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import app.ui.binding.BannerBinding
import androidx.viewbinding.ViewBindings as ViewLookup
import app.util.ContextUtils
import app.scroll.loadImage as loadImageWithTransform
import app.scroll.setOnClickHandler

class MapMultipleStoreItemView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        // Bound to the child inflated in init, which is the only child this view adds to itself
        // directly.
        private val binding: BannerBinding
        val multiStoreList: List<List<BasicItem>> = emptyList()
        var onItemCardClicked: ((BasicItem) -> Unit)? = null
        var onStoreCardClicked: ((BasicItem) -> Unit)? = null
        var onDismissClicked: (() -> Unit)? = null

        init {
            val inflater = LayoutInflater.from(context)
            // Inflated without attaching so it can be added explicitly and then passed to the
            // binding.
            val view = inflater.inflate(R.layout.banner_multi_layout, this, false)
            addView(view)
            binding = BannerBinding.bind(view)
            // Fixed width to content and full height, for use as a RecyclerView item.
            layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.MATCH_PARENT,
                )
        }

        fun setMultiStoreList(multiStore: List<List<BasicItem>>) {
            binding.apply {
                // Resets the card to the multi-store layout, undoing any earlier arrow tap.
                multiStoreLayout.visibility = View.VISIBLE
                multiStoreDivider.visibility = View.VISIBLE
                singleStoreLayout.visibility = View.GONE
            }

            // Clears logos from an earlier call so repeated calls do not stack rows.
            binding.storeStackContainer.removeAllViews()

            // Add store logos to the stack view
            val activity = ContextUtils.getActivity(context) as Activity
            // Each inner list must hold at least one item, since its first item's logo is used;
            // with 7 stores only the first 5 get a logo.
            multiStore.take(STORE_COUNT).forEach { store ->
                val validPictureUrl = store[0].logoPicture.getCurrentUrl()
                val priceRow =
                    PriceRowView(activity, null, 0).apply {
                        val inflater = LayoutInflater.from(activity)
                        // Each logo row gets its own inflated content layout, looked up for the
                        // logo ImageView below.
                        val view = inflater.inflate(R.layout.view_fragment_browse_list_content, this, false)
                        addView(view)
                        // Fails fast if the inflated layout lacks the logo view rather than
                        // loading into nothing.
                        val logo =
                            ViewLookup.findChildViewById<ImageView>(view, R.id.logo)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + view.resources.getResourceName(R.id.logo),
                                )
                        loadImageWithTransform(validPictureUrl, logo, R.drawable.vector_drawable_scroll)
                    }
                binding.storeStackContainer.addView(priceRow)
            }

            // Show the indicator if there are more than STORE_COUNT stores
            binding.moreIndicator.apply {
                // With 7 stores this is visible; with exactly 5 it is gone.
                visibility = if (multiStore.size > STORE_COUNT) View.VISIBLE else View.GONE
            }

            binding.closeButton.setOnClickListener {
                onDismissClicked?.invoke()
            }

            // Shows the single-store layout; only a later setMultiStoreList call switches back.
            binding.arrowView.setOnClickHandler {
                binding.singleStoreLayout.visibility = View.VISIBLE
                binding.multiStoreLayout.visibility = View.GONE
                binding.multiStoreDivider.visibility = View.GONE
            }

            binding.multipleStoreView.setOnClickHandler {
                // Reports the first item of the first store, read at click time, so the list
                // passed in must be non-empty.
                onStoreCardClicked?.invoke(multiStore[0][0])
            }
        }

        companion object {
            private const val STORE_COUNT = 5
        }
    }

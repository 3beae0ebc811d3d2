/*
 * Shows a horizontal carousel of nearby stores with a close button. init installs a horizontal
 * LinearLayoutManager and forwards close clicks to onCloseButtonClicked. adapter and
 * impressionHelper are lateinit, so both must be assigned before trackVisibleImpressions runs, or
 * it throws. Impressions reported by the helper are filtered to DiscoverImpression and passed to
 * impressionListener.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.ui.binding.NearByStoresModuleBinding
import app.discover.DiscoverItem
import app.itemview2.ItemAdapter
import app.itemview2.ItemLayout
import app.tracking.DiscoverImpression
import app.tracking.FavoriteListType
import app.util.DiscountLabelMapper
import app.util.ImpressionHelper

class NearByStoresModuleViewExp(
    context: Context, attrs: AttributeSet?
) : ItemLayout(context, attrs) {

    var binding: NearByStoresModuleBinding
    lateinit var adapter: ItemAdapter
    var discountLabelMapper: DiscountLabelMapper? = null
    var onFavoriteClick: ((DiscoverItem) -> Unit)? = null
    /**
     * Invoked on each close click, and its return value is ignored.
     */
    var onCloseButtonClicked: (() -> Any)? = null
    var impressionListener: ((DiscoverImpression) -> Unit)? = null
    lateinit var impressionHelper: ImpressionHelper

    /**
     * The getter always returns null.
     */
    val data: List<Item>?
        get() = null

    var initImpression: Boolean = true

    /**
     * Every impression this view tracks is tagged with this list type.
     */
    val source = FavoriteListType.RECOMMENDATIONS

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_near_by_stores_module_exp, this, false)
        addView(view)
        binding = NearByStoresModuleBinding.bind(view)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerView.layoutManager = layoutManager
        binding.closeButton.setOnClickListener {
            onCloseButtonClicked?.invoke()
        }
    }

    fun trackVisibleImpressions() {
        // This cast relies on the LinearLayoutManager installed in init.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // -1 means no child is laid out, for example before the adapter has items or while the
        // list is measured empty.
        if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
            // i is not passed to the helper, so each pass makes the same call. Visible positions
            // 2..4 produce three identical calls.
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                impressionHelper.trackImpression(
                    adapter.items,
                    binding.recyclerView.layoutManager as LinearLayoutManager,
                    source
                ) { impression ->
                    (impression as? DiscoverImpression)?.let { impressionListener?.invoke(it) }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

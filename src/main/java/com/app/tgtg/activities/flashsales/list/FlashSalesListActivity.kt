package com.app.tgtg.activities.flashsales.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.address.BottomSheetHelper
import app.badges.ActivityInjectorBase
import app.callbacks.SeltaRiaListHandler
import app.di.ActivityNavigator
import app.discover2.DiscoverBucketAdapter
import app.discover2.DisplayType
import app.lifecycle.observeEvent
import app.tracking.DiscoverImpression
import app.util.ImpressionSource
import app.util.ImpressionHelper
import com.app.tgtg.R
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import seltaria.SeltaRiaViewModel
import v1.EventListener

/**
 * List of one flash sales bucket (opened from the bucket's "see all", a deep link or an item):
 * the bucket's title and icon in the toolbar, its description and cards below. A card opens the
 * flash sale item.
 */
class FlashSalesListActivity : ActivityInjectorBase(6) {

    lateinit var impressionHelper: ImpressionHelper

    val seltaRiaListViewModel: SeltaRiaViewModel by viewModels()

    lateinit var binding: Binding

    /** The cards, with the bucket's description above them. */
    val seltaRiaAdapter = DiscoverBucketAdapter(DisplayType.VERTICAL)

    /** The bucket shown, null until loaded. */
    var discoverBucket: DiscoverBucket? = null

    /** True while the first layout of the cards still has to report their impressions. */
    var scrollToFirstImpressionCard = false

    var bottomSheetHelper: BottomSheetHelper? = null

    /** The screen's views (layout activity_flash_sales_list). */
    class Binding(val root: View) {
        val actionImage: ImageView = root.requireViewById(R.id.flashSalesBack)
        val ivToolbarIcon: ImageView = root.requireViewById(R.id.ivToolbarIcon)
        val bucketTitle: TextView = root.requireViewById(R.id.bucketTitle)
        val seltaRiaList: RecyclerView = root.requireViewById(R.id.seltaRiaList)
        val bottomLayout: View = root.requireViewById(R.id.bottomLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(LayoutInflater.from(this).inflate(R.layout.activity_flash_sales_list, null, false))
        setContentView(binding.root)
        binding.actionImage.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.bucketTitle.text = intent.getStringExtra("TITLE")

        val viewModel = seltaRiaListViewModel
        viewModel.bucketState.observe(this) { SeltaRiaListHandler(this, 1).invoke(it) }
        viewModel.loadingState.observe(this) { SeltaRiaListHandler(this, 2).invoke(it) }
        viewModel.events.observeEvent(this) { openItem(it) }
        // A card's heart goes to the adapter's callback, as the feed's flash-sale row sets it.
        seltaRiaAdapter.callback = object : EventListener {
            override fun onEvent(value: Any?) = viewModel.toggleFavorite(value as BasicItem)
        }
        intent.getStringExtra("FILLER_TYPE")?.let { viewModel.loadBucket(it) }
    }

    /** Opens the flash sale item [item]. */
    fun openItem(item: BasicItem) {
        ActivityNavigator.start(SeltaRiaItemActivity::class.java, this, item.information.itemId, fromWhere = "FLASH_SALES")
    }

    /** Reports the impressions of the cards on screen. */
    fun trackVisibleImpressions() {
        val items = discoverBucket?.items ?: return
        // Position 0 is the description header, so card positions are shifted by one.
        impressionHelper.trackImpression(
            listOf<BasicItem?>(null) + items,
            binding.seltaRiaList.layoutManager as LinearLayoutManager,
            ImpressionSource.BUCKET,
            onImpression = { item ->
                val basicItem = item as BasicItem
                seltaRiaAdapter.impressionListener?.invoke(
                    DiscoverImpression(basicItem.information.itemId.value, discoverBucket?.fillerType, discoverBucket?.displayType, items.indexOf(basicItem))
                )
            }
        )
    }
}

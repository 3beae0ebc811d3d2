/*
 * Shows the rows of one discover bucket, either loaded by filler type through the view model or
 * taken from a shared holder when its display type matches. setupRecyclerView turns the bucket's
 * stores or items into adapter rows, adding a description header and a how-it-works row. It then
 * tracks impressions for visible rows, either at once or after the first layout. The
 * pendingImpressionCheck flag connects setupRecyclerView with the layout manager's callback so
 * that tracking happens once per build. The back-press callback is registered in onCreate and
 * removed in onDestroy.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import adapter.ItemListAdapter
import adapteritem.ListItem
import app.util.ImpressionSource
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.discover.rows.ScrollCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.badges.ActivityInjectorBase
import bucketscreen.AdapterItem
import bucketscreen.BucketCallback
import bucketscreen.BucketLoader
import seltaria.SeltaRiaViewModel
import bucketscreen.StoreEntry
import callbacks.ItemClickCallback
import app.listeners.ClickListenerAdapter
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.ActivityBrowseBucketBinding
import helpers.ActivityHelper
import app.itemlist.ItemAdapterDelegate as BasicItemEntry
import app.sollerel.StorePreviewFragment
import kotlinx.coroutines.launch
import app.lifecycle.observeEvent
import callbacks.BackPressedHandler
import app.bucketcache.DiscoverHolder as ModifierHelpers
import app.util.DiscountLabelMapper
import app.util.ImpressionHelper
import app.scroll.setOnClickHandler
import app.scroll.setStatusBarStyle

class BrowseBucketActivity : ActivityInjectorBase(24) {
    lateinit var impressionHelper: ImpressionHelper
    lateinit var binding: ActivityBrowseBucketBinding
    lateinit var helper: ActivityHelper
    lateinit var discountLabelMapper: DiscountLabelMapper

    private val viewModel: SeltaRiaViewModel by viewModels()

    var bucket: DiscoverBucket? = null
    /**
     * These start empty, but onCreate replaces them with intent extras, which may be null.
     */
    var displayType: String? = ""
    var fillerType: String? = ""
    var screenTitle: String? = ""
    var enterFrom: String? = null

    val itemAdapter = ItemListAdapter()

    private fun changeFavorite(item: BasicItem) {}

    /**
     * Stays true until a completed layout shows visible rows and triggers tracking;
     * setupRecyclerView sets it back to true when the list has no visible position yet.
     */
    var pendingImpressionCheck = true

    fun setupRecyclerView() {
        binding.toolbar.tvTitle.text = bucket?.bucketTitle
        binding.loadingView.visibility = View.GONE
        // Clearing first keeps a repeated call from stacking a second set of rows.
        itemAdapter.items.clear()

        // With a null display type no rows are built, so the adapter stays empty.
        displayType?.let { dispType ->
            val items = ArrayList<ListItem>()

            if (dispType == "LOGO_ONLY") {
                bucket?.stores?.takeIf { it.isNotEmpty() }?.forEach { items.add(StoreEntry(it)) }
                // In this branch the header always goes first, even when the description is null
                // or there are no stores.
                items.add(0, AdapterItem(bucket?.description, -1))
            } else {
                bucket?.items?.toList()?.takeIf { it.isNotEmpty() }?.forEach {
                    items.add(BasicItemEntry(it, ::changeFavorite, discountLabelMapper))
                }
                // Unlike the LOGO_ONLY branch, the header is added only for a non-empty
                // description.
                bucket?.description?.takeIf { it.isNotEmpty() }
                    ?.let { items.add(0, AdapterItem(it, -1)) }
                if (dispType != "CHARITY") {
                    // The index is capped at the row count. With a header and six items (7 rows),
                    // the row goes at index 4, after the header and three items. With two items
                    // and no header it is appended at the end, and with no rows it becomes the
                    // only row.
                    items.add(
                        minOf(4, items.size),
                        AdapterItem(getString(R.string.browse_bucket_how_it_works_section), R.drawable.discover_how_it_works)
                    )
                }
            }

            itemAdapter.items.add(items)
        }

        itemAdapter.onClickListener = ClickListenerAdapter(ItemClickCallback(this, 4))

        binding.rvView.adapter = itemAdapter
        binding.rvView.layoutManager = object : LinearLayoutManager(this@BrowseBucketActivity) {

            // Tracks impressions once, after the first layout that shows items
            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)
                if (!pendingImpressionCheck) return

                val firstPosition = findFirstVisibleItemPosition()
                val lastPosition = findLastVisibleItemPosition()
                // With first 2 and last 5, four rows are visible. With nothing laid out both are
                // -1, so the count is 1, and the lastPosition check catches that case.
                val visibleCount = lastPosition - firstPosition + 1

                if (lastPosition < 0 || visibleCount <= 0) {
                    return
                }
                // The flag is cleared before tracking so that later layouts, such as those during
                // scrolling, do not track again.
                pendingImpressionCheck = false
                trackImpressions()
            }

            // Rows fill the list's width and wrap their content's height.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
        }
        binding.rvView.addOnScrollListener(ScrollCallback(this, 5))
        // The tracked set is reset so that rows from this build are counted again.
        impressionHelper.trackedItems.clear()

        // Right after the adapter is set there may be no layout yet (-1). In that case the first
        // completed layout does the tracking.
        if ((binding.rvView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > -1) {
            trackImpressions()
        } else {
            pendingImpressionCheck = true
        }
    }

    fun trackImpressions() {
        val allItems = itemAdapter.items.adapterItems
        // Non-item rows map to null, so each index still matches its adapter position.
        val basicItems = allItems.map { (it as? BasicItemEntry)?.item }
        val layoutManager = binding.rvView.layoutManager as LinearLayoutManager

        impressionHelper.trackVisibleItems(
            basicItems,
            layoutManager,
            ImpressionSource.BUCKET,
            onItemsTracked = BucketCallback(this, 0)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBrowseBucketBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setStatusBarStyle(window, this, R.color.gray_background, true)

        this.onBackPressedDispatcher.addCallback(backPressedCallback)

        screenTitle = intent.getStringExtra("TITLE")
        displayType = intent.getStringExtra("DISPLAY_TYPE")
        enterFrom = intent.getStringExtra("enter_from")
        fillerType = intent.getStringExtra("FILLER_TYPE")

        // This local copy allows a smart cast of the mutable property.
        val fillerType = fillerType
        if (fillerType != null) {
            // Observers are attached before loadBucket runs. openItem relies on hasObservers to
            // choose this path.
            viewModel.bucketState.observe(this, BucketCallback(this, 1))
            viewModel.loadingState.observe(this, BucketCallback(this, 2))
            viewModel.errorState.observe(this, BucketCallback(this, 3))
            viewModel.events.observeEvent(this, BucketCallback(this, 4))
            viewModel.loadBucket(fillerType)
        } else {
            val displayType = displayType
            // The holder's bucket is used only when its display type matches, ignoring case.
            // Otherwise bucket is null, and the built rows are only headers: a null-description
            // header for LOGO_ONLY, or just the how-it-works row at index 0 unless the type is
            // CHARITY.
            bucket = if (displayType != null && ModifierHelpers.displayType.equals(displayType, ignoreCase = true)) {
                ModifierHelpers.bucket
            } else null
            setupRecyclerView()
        }

        val toolbar = binding.toolbar
        toolbar.ivToolbarBack.setOnClickHandler(BucketCallback(this, 5))

        // In the holder path this runs after setupRecyclerView, so the TITLE extra replaces the
        // bucket title set there.
        toolbar.tvTitle.text = screenTitle

        lifecycleScope.launch(block = BucketLoader(this, null))

        setupElevationOnScroll(binding.appBarLayout, binding.rvView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the addCallback call in onCreate, detaching the handler from the
        // dispatcher.
        backPressedCallback.remove()
    }

    val backPressedCallback = BackPressedHandler(this, 25)

    /**
     * Opens [item] through the view model's item events, which are observed when the bucket is
     * loaded by filler type; a bucket handed over by the feed opens the item directly.
     */
    fun openItem(item: BasicItem) {
        if (viewModel.events.hasObservers()) viewModel.onItemSelected(item) else BucketCallback(this, 4).invoke(item)
    }

    /** Shows the preview of the store [storeId]. */
    fun openStore(storeId: String) {
        StorePreviewFragment().apply {
            arguments = Bundle().apply {
                // The display and filler types are passed along as they stand, so either may be
                // null.
                putString("displayType", displayType)
                putString("storeId", storeId)
                putString("openedFrom", "Screen_Bucket")
                putString("fillerType", fillerType)
            }
        }.show(supportFragmentManager, "StorePreviewFragment")
    }

    /** Tracks that the bucket screen was opened, and from where. */
    fun trackOpened() {
        viewModel.trackScreen(fillerType, displayType, enterFrom)
    }

    /** Lifts the app bar above the list once the list is scrolled away from its top. */
    private fun setupElevationOnScroll(appBar: View, list: RecyclerView) {
        // 4 dp converted to pixels; for example, a density of 2.625 gives 10.5 px.
        val elevation = resources.displayMetrics.density * 4
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is false only at the top of the list, so the elevation
                // returns to 0 there.
                appBar.elevation = if (recyclerView.canScrollVertically(-1)) elevation else 0f
            }
        })
    }
}

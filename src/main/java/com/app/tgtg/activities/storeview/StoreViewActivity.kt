package com.app.tgtg.activities.storeview

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.address.BottomSheetHelper
import app.badges.ActivityInjectorBase
import app.base.servermessage.ActivityState
import app.databinding.ActivityStoreViewBinding
import app.sollerel.CacheHolder
import app.sollerel.StoreDetailViewModel
import app.sollerel.StoreInfoLoader
import app.sollerel.StoreViewCallback
import app.sollerel.StoreViewFlowCollector
import app.ui.storeitems.BaseModule
import app.ui.storeitems.StoreBannerModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Shows a store as a list of modules (header, flash sales, items, banner, footer) under a bar with
 * the store's logo, name, branch and distance. The store comes whole under "store" or by id under
 * "store_id"; "displayType", "fillerType" and "from_deeplink" tell where the user came from.
 * [StoreViewCallback] does the work of the buttons and of each loaded state.
 */
class StoreViewActivity : ActivityInjectorBase(23) {

    val viewModel: StoreDetailViewModel by viewModels()

    lateinit var binding: ActivityStoreViewBinding

    /** The loading overlay, shown until the store has loaded. */
    var bottomSheetHelper: BottomSheetHelper? = null
    var bottomSheetShown = false

    /** The modules of the shown store, in page order, and the adapter showing them. */
    var modules = ArrayList<BaseModule?>()
    var adapter: CacheHolder? = null

    /** The store-on-a-map module; null when the page has none. */
    var bannerModule: StoreBannerModule? = null

    /** The window insets the bar and the list follow. */
    val activityStates: Flow<ActivityState?> get() = uiStateFlow

    fun storeDetailViewModel(): StoreDetailViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButton.setOnClickListener { StoreViewCallback(this, 0).invoke(it) }
        binding.ibBackContainer.setOnClickListener { StoreViewCallback(this, 1).invoke(it) }

        // A store passed whole shows at once; one given by id waits behind the overlay.
        if (viewModel.storeInformation == null) {
            bottomSheetHelper = BottomSheetHelper(this).also { it.show(binding.root) }
            bottomSheetShown = true
        }
        viewModel.storeInfo.observe(this) { StoreViewCallback(this, 2).invoke(it) }
        viewModel.deepLink.observe(this) { StoreViewCallback(this, 3).invoke(it) }
        viewModel.storeMissing.observe(this) { StoreViewCallback(this, 4).invoke(it) }
        viewModel.mutableStoreInfo.value = viewModel.storeInformation

        lifecycleScope.launch { StoreViewFlowCollector(this@StoreViewActivity).collect() }
        lifecycleScope.launch { StoreInfoLoader(viewModel).load() }
        viewModel.trackScreenView()
    }

    companion object {
        const val REQUEST_CODE = 1337
    }
}

/*
 * Shows the money-saved screen: a header with the stored total from UserPrefs and a horizontal
 * list of month cards that snaps one card at a time, filled from TelvaRexViewModel through
 * TelvaRexStateObserver. onCreate wires the loader and error observers, back handling and the
 * scroll listener, then creates the adapter and layout manager and asks the view model to show
 * loading and fetch. When the list scrolls, or selectMonth jumps to a month, updateMagicBagLabel
 * rewrites the text under the cards from that month's magicBagCount. onDestroy closes an open
 * dialog and unregisters the back callback.
 */
package com.app.tgtg.activities.tabprofile.impact.telvarex

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper as b0_2
import com.app.tgtg.R
import app.ui.binding.ScreenLayoutBinding
import app.util.PriceFormatter
import kotlinx.coroutines.launch
import loading.LoadingDialog
import app.telvarex.TelvaRexAdapter
import app.telvarex.TelvaRexStateObserver
import app.address.BottomSheetHelper
import telvarex.TelvaRexAdapterCallback
import app.telvarex.TelvaRexViewModel
import app.navigation.PageInjectingActivity
import app.scroll.setStatusBarStyle
import app.tracking.TrackingEvent
import uihelper.AppUiHelper
import app.auth2.UserPrefs

/**
 * Passes itself to TelvaRexAdapter as its TelvaRexAdapterCallback; updateMagicBagLabel is the
 * override of that interface.
 */
class TelvaRexActivity : PageInjectingActivity(9), TelvaRexAdapterCallback {
    /**
     * Serves both as the lowest valid position and as the zero bag count in updateMagicBagLabel.
     */
    companion object { const val DEFAULT_VALUE = 0 }
    private val viewModel: TelvaRexViewModel by viewModels()
    private val loader by lazy { LoadingDialog(this) }
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    lateinit var binding: ScreenLayoutBinding
    /**
     * Created in onCreate; updateMagicBagLabel indexes its items by adapter position.
     */
    internal lateinit var adapter: TelvaRexAdapter
    /** The loading overlay the state observer hides once the months have loaded. */
    val bottomSheetHelper = BottomSheetHelper(this)
    /**
     * Kept in its own field so the scroll listener can ask it for the first fully visible card.
     */
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenLayoutBinding.inflateMoneySaved(layoutInflater)
        setContentView(binding.root)
        this.window.setStatusBarStyle(
            this, R.color.colorWhiteDark, true
        )
        onBackPressedDispatcher.addCallback(backPressedCallback)
        AppUiHelper.observeLifecycleEvents(viewModel.addressFragmentCallback, this) { isLoading ->
            if (isLoading) loader.show() else loader.dismiss()
        }
        viewModel.fetchResult
            .observe(this) {
                loader.dismiss()
            }
        // Errors show the error view over the screen; the header and the list are not hidden here.
        AppUiHelper.observeLifecycleEvents(viewModel.errorResult, this) { error ->
            loader.dismiss()
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.setError(error)
        }
        binding.toolbar.btnBack.setOnClickListener {
            finish()
        }
        // The load-more button only records a tracking interaction; this listener starts no fetch.
        binding.btnViewMoreResult
            .setOnClickListener {
                viewModel.startInteractionEventOnLoadMore()
            }
        // The callback reads layoutManager only when it runs, and the field is assigned further
        // down in onCreate, before the list is laid out or scrolled.
        binding.thirdView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateMagicBagLabel(layoutManager.findFirstCompletelyVisibleItemPosition())
            }
        })
        binding.toolbar.tvTitle.text = getString(R.string.title_my_money_saved)
        binding.headerView.tvHeader.text = getString(R.string.lbl_money_saved_detail)
        binding.headerView.imgIcon.setImageResource(R.drawable.ic_money_saved_grey)
        binding.headerView.prefValue.text = PriceFormatter.formatPrice(UserPrefs.get().telvaRex,  1)
        adapter = TelvaRexAdapter(this@TelvaRexActivity)
        binding.thirdView.apply {
            setHasFixedSize(false)
            // reverseLayout is true, so item 0 sits at the end edge and later items run toward the
            // start edge.
            layoutManager = LinearLayoutManager(this@TelvaRexActivity, RecyclerView.HORIZONTAL, true)
                .also { this@TelvaRexActivity.layoutManager = it }
            // PagerSnapHelper settles each fling on a single card, so the first fully visible item
            // is the card in view.
            b0_2()
                .attachToRecyclerView(this)
            adapter = this@TelvaRexActivity.adapter
        }
        // Each loaded response fills the month cards and the total (TelvaRexStateObserver kind 0).
        viewModel.telvaRexState.observe(this, TelvaRexStateObserver(this, 0))
        // Loading is requested after the loader observer is registered and before the fetch
        // begins.
        viewModel.showLoading()
        viewModel.viewModelScope.launch { viewModel.fetchTelvaRex() }
        viewModel.startInteractionEventOnScreenVisible(
            screen= TrackingEvent.SCREEN_MONEY_SAVED
        )
        observeContentView()
    }


    /**
     * findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no card is
     * fully visible, for example mid-swipe. The >= 0 check skips that case and keeps the last
     * label. A count of 0 shows the how-it-works text, and any other count shows the bag-contents
     * text.
     */
    override fun updateMagicBagLabel(position: Int){
        if(position >= DEFAULT_VALUE) {
            if (adapter.items[position].magicBagCount == DEFAULT_VALUE) {
                (binding.fifthView as android.widget.TextView).text = getString(R.string.lbl_how_it_works_new_v2)
            } else {
                (binding.fifthView as android.widget.TextView).text = getString(R.string.lbl_magic_bag_includes)
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Dismissing only when isShowing avoids closing a dialog that is not open.
        if (loader.isShowing) loader.dismiss()
        backPressedCallback.remove()
    }

    /** Scrolls the month cards to [position] and shows the label for that month. */
    fun selectMonth(position: Int) {
        // The label is set at once for the target month, not when the smooth scroll ends; the
        // scroll listener then updates it again as cards pass.
        binding.thirdView.smoothScrollToPosition(position)
        updateMagicBagLabel(position)
    }
}

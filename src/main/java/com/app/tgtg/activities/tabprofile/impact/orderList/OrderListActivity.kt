/*
 * Shows a paged list of past orders in a screen with swipe-to-refresh, an empty state, an error
 * view and a header whose subtitle is a count read from user prefs. onCreate connects the view
 * model's flows and loading-state LiveData, sets up the recycler with its layout manager and
 * scroll listener, then resets the list and requests the first page. Each load goes through
 * loadOrders, which marks the view model busy and launches loadOrderPage in the view model's
 * scope. The scroll listener calls loadOrders again at the last row, and an OK result from a
 * launched activity clears and reloads the list.
 */
package com.app.tgtg.activities.tabprofile.impact.orderList

import android.view.View
import app.ui.selection.BackPressedCallback
import app.discover.DiscoverLoadState
import orders.OrdersViewModel as BaseOrderView
import orders.OrderItemCallback
import orders.OrderListAdapter
import orders.OrderListHost
import orders.ViewStateCallback
import app.tracking.TrackingEvent
import app.auth2.UserPrefs
import tasks.AdapterRunnable
import refresh.ManufacturerRefreshListener
import app.telvarex.CallbackObserver
import app.navigation.PageInjectingActivity
import app.scroll.setStatusBarStyle
import app.ui.binding.EmptyStateBinding
import app.ui.binding.ItemHeaderBinding
import app.ui.binding.ScreenLayoutBinding
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.TGTGLoadingView
import uihelper.AppUiHelper

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlinx.coroutines.launch

class OrderListActivity : PageInjectingActivity(10), OrderListHost {
    lateinit var binding: ScreenLayoutBinding
    val viewModel: BaseOrderView by viewModels()
    var layoutManager: OrderListLayoutManager? = null
    lateinit var adapter: OrderListAdapter

    /**
     * Only RESULT_OK restarts the list from the first page; any other result leaves the shown
     * orders untouched.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Clearing first sets nextPage to null, so the following loadOrders takes its
            // first-page branch.
            clearOrders()
            loadOrders()
        }
    }

    val backPressedCallback = BackPressedCallback(this, 12)

    /**
     * Swaps the recycler for the error view and passes the state to setError as given, including
     * null.
     */
    fun showError(error: DiscoverLoadState?) {
        hideLoading()
        (binding.thirdView as RecyclerView).visibility = View.GONE
        (binding.fourthView as GenericErrorView).visibility = View.VISIBLE
        (binding.fourthView as GenericErrorView).setError(error)
    }

    fun hideLoading() {
        (binding.sixthView as TGTGLoadingView).visibility = View.GONE
    }

    /**
     * isLoading is set before anything else so the scroll listener's check blocks a second
     * request; this method never sets it back to false.
     */
    fun loadOrders() {
        viewModel.isLoading = true
        if (viewModel.nextPage != null) {
            // The runnable is posted at most once while hasPendingLoad stays true, and nothing in
            // this class resets that flag.
            if (!adapter.hasPendingLoad) {
                Handler(Looper.getMainLooper()).post(
                    AdapterRunnable(
                        adapter,
                        14
                    )
                )
            }
            adapter.hasPendingLoad = true
        }
        try {
            val vm = viewModel
            // Only the first page pushes true into loadingState; later pages leave that LiveData
            // alone.
            if (vm.nextPage == null) {
                vm.loadingState.value = true
            }
            vm.viewModelScope.launch {
                vm.loadOrderPage()
            }.also {
                // The completion handler runs whether loadOrderPage returns, throws or is
                // cancelled, so loadingState is always returned to false.
                it.invokeOnCompletion {
                    vm.loadingState.value = false
                }
            }
        } catch (e: Throwable) {
            resetLoadingState()
        }
    }

    fun resetLoadingState() {
        (binding.firstView as SwipeRefreshLayout).isRefreshing = false
        adapter.clearLoadingIndicator()
    }

    /**
     * Resets paging state so the next load starts over; hasMorePages false also stops
     * scroll-triggered loads until the view model sets it again.
     */
    fun clearOrders() {
        (binding.thirdView as RecyclerView).scrollToPosition(0)
        adapter.items!!.clear()
        adapter.notifyDataSetChanged()
        viewModel.cursor = null
        viewModel.nextPage = null
        viewModel.hasMorePages = false
        viewModel.isLoading = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = ScreenLayoutBinding.inflateOrderList(layoutInflater)
        binding = inflate
        setContentView(inflate.constraintRoot)
        setStatusBarStyle(window, this, R.color.gray_1f1f1f, true)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        AppUiHelper.collectFlow(viewModel.loadingFlow, this, ViewStateCallback(this, 0))
        viewModel.loadingState.observe(this, CallbackObserver(1, ViewStateCallback(this, 1)))
        AppUiHelper.collectFlow(viewModel.refreshFlow, this, ViewStateCallback(this, 2))
        ((binding.fifthView as EmptyStateBinding).closeButton as ImageButton)
            .setOnClickListener {
                finish()
            }
        (binding.firstView as SwipeRefreshLayout)
            .setOnRefreshListener(
            ManufacturerRefreshListener(
                this, 3
            )
        )
        // Assigned before the scroll listener is added, which reads it and returns early while it
        // is null.
        layoutManager = OrderListLayoutManager(this)
        (binding.thirdView as RecyclerView).layoutManager = layoutManager
        (binding.thirdView as RecyclerView)
            .addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Requests the next page once the last row is on screen
                    val manager = layoutManager ?: return
                    // With 20 rows, a load is requested once position 19 is visible, nothing is
                    // loading and more pages remain.
                    if (!viewModel.isLoading && viewModel.hasMorePages &&
                        manager.findLastVisibleItemPosition() == manager.itemCount - 1
                    ) {
                        loadOrders()
                    }
                }
            }
        )
        (binding.fifthView as EmptyStateBinding).titleText.text = getString(R.string.order_list_empty)
        if (viewModel.config.current().showManufacturerItems) {
            (binding.secondView as ItemHeaderBinding).titleText.text =
                getString(R.string.profile_mystery_bags_title)
        } else {
            (binding.secondView as ItemHeaderBinding).titleText.text =
                getString(R.string.impact_list_empty)
        }
        (binding.secondView as ItemHeaderBinding).imageView.setImageResource(R.drawable.bg_impact_bag)
        (binding.secondView as ItemHeaderBinding).subtitleText.text =
            UserPrefs.getInstance().magicBagCount.toString()
        // Must run before clearOrders and loadOrders, which use the lateinit adapter and would
        // throw otherwise.
        adapter = OrderListAdapter(this, arrayListOf(), OrderItemCallback(this, 2))
        (binding.thirdView as RecyclerView).setHasFixedSize(true)
        (binding.thirdView as RecyclerView).adapter = adapter
        clearOrders()
        loadOrders()
        viewModel.trackingSink.track(TrackingEvent.SCREEN_ORDER_LIST)
        observeContentView()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        // Removes the back callback registered in onCreate.
        backPressedCallback.remove()
    }
}

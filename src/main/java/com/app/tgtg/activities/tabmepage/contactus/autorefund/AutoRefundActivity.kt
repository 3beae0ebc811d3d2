/*
 * Screen that inflates the auto-refund layout, attaches two click listeners and three view-model
 * observers, and passes refund requests on to AutoRefundViewModel. binding is lateinit and
 * assigned in onCreate, so nothing may read it before onCreate runs. The back-press callback is
 * added in onCreate and removed in onDestroy.
 */
package com.app.tgtg.activities.tabmepage.contactus.autorefund

import android.os.Bundle

import androidx.activity.viewModels

import app.address.BottomSheetHelper
import app.badges.ActivityInjectorBase
import app.ui.selection.BackPressedCallback
import app.itemlist.ActionDispatcher
import app.observers.ObserverWrapper
import app.refund.AutoRefundViewModel
import app.refund.ClickLambda
import app.refund.ObserverLambda
import app.ui.binding.ScreenLayoutBinding

import com.app.tgtg.model.remote.support.RefundType

class AutoRefundActivity : ActivityInjectorBase(26) {
    private val viewModel: AutoRefundViewModel by viewModels()
    lateinit var binding: ScreenLayoutBinding
    lateinit var bottomSheetHelper: BottomSheetHelper
    private val flag by lazy(ActionDispatcher(this, 13))
    /**
     * Built once with the activity so the same instance that onCreate adds is the one onDestroy
     * removes.
     */
    private val backPressedCallback = BackPressedCallback(this, 27)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScreenLayoutBinding.inflateAutoRefund(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.thirdView.setOnClickListener(ClickLambda(this, 0))
        (binding.secondView as android.view.View).setOnClickListener(ClickLambda(this, 1))

        viewModel.loadingState.observe(this, ObserverWrapper(23, ObserverLambda(this, 0)))
        viewModel.resultState.observe(this, ObserverWrapper(23, ObserverLambda(this, 1)))
        viewModel.successState().observe(this, ObserverWrapper(23, ObserverLambda(this, 2)))
        observeContentView()
    }

    /**
     * Passes the chosen refund type straight to the activity-scoped view model, whose states this
     * screen observes.
     */
    fun startRefund(refundType: RefundType) {
        viewModel.startRefund(refundType)
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }
}

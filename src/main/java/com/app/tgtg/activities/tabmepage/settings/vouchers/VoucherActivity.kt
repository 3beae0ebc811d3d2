/*
 * Shows the voucher screen as Compose content backed by a VoucherViewModel tied to this activity.
 * onCreate registers the back-press callback, sets the content, styles the status bar and then
 * calls observeContentView. The companion accessor lets static helpers reach the same view model
 * instance the screen draws from.
 */
package com.app.tgtg.activities.tabmepage.settings.vouchers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.ui.selection.BackPressedCallback
import app.navigation.PageInjectingActivity
import app.scroll.setStatusBarStyle
import app.voucher.VoucherScreen
import app.voucher.VoucherViewModel
import com.app.tgtg.R

class VoucherActivity : PageInjectingActivity(6) {
    /**
     * viewModels() creates the model lazily on first access and keeps it across configuration
     * changes.
     */
    val viewModel: VoucherViewModel by viewModels()

    private val backPressedCallback = BackPressedCallback(this, 7)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        setContent {
            VoucherScreen(viewModel)
        }
        setStatusBarStyle(
            window,
            this,
            R.color.black_2196f3,
            true,
        )
        this.observeContentView()
    }

    companion object {
        /** The screen's view model, for the voucher helpers that get the activity. */
        @JvmStatic
        fun getViewModel(activity: VoucherActivity): VoucherViewModel = activity.viewModel
    }
}

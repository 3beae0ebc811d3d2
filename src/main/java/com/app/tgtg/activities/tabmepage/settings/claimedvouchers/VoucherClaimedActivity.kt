package com.app.tgtg.activities.tabmepage.settings.claimedvouchers

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.viewModels
import app.navigation.PageInjectingActivity
import app.ui.selection.BackPressedCallback
import app.voucher.VoucherClaimedViewModel
import com.app.tgtg.R

/**
 * Confirms that a referral voucher was added to the account. Back, the close button and the
 * continue button all leave through the same back handling, which opens discover when the voucher
 * was claimed during onboarding.
 */
class VoucherClaimedActivity : PageInjectingActivity(1) {

    val viewModel: VoucherClaimedViewModel by viewModels()
    private val backPressedCallback = BackPressedCallback(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voucher_claimed)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        findViewById<ImageButton>(R.id.voucher_claimed_close)?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        findViewById<Button>(R.id.voucher_claimed_continue)?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        observeContentView()
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }
}

package com.app.tgtg.activities.donations

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.auth2.UserPrefs
import app.badges.ActivityInjectorBase
import app.checkout.ui.PaymentFragment
import app.donations.ui.DonationActions
import app.donations.ui.DonationViewModel
import app.donations.ui.LayoutReadyListener
import app.donations.ui.fetchItem
import app.donations.ui.observeState
import app.model.id.ItemId
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.launch

/**
 * Shows one donation item and lets the user donate through the checkout sheet. The item comes as
 * an [ItemId] under "itemId" or as a whole item under "donation"; "resumePaymentFlow" reopens the
 * payment sheet saved before the app was left.
 */
class DonationActivity : ActivityInjectorBase(3) {

    lateinit var binding: DonationBinding

    val viewModel: DonationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DonationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Header and footer appear through the entry animation started once the layout is measured.
        binding.headerView.visibility = View.INVISIBLE
        binding.footerView.visibility = View.INVISIBLE
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(0, binding.root, this))
        binding.btnBack.setOnClickListener { DonationActions(this, 0).invoke(it) }
        binding.btnPositive.setOnClickListener { DonationActions(this, 1).invoke(it) }
        binding.btnPositive.isEnabled = false
        lifecycleScope.launch { observeState(this@DonationActivity) }

        val donation = IntentCompat.getParcelableExtra(intent, "donation", BasicItem::class.java)
        val itemId = IntentCompat.getParcelableExtra(intent, "itemId", ItemId::class.java)?.value
            ?: donation?.information?.itemId?.value
        if (donation != null) {
            viewModel.donation = donation
            showDonation(donation)
        }
        if (itemId == null) {
            Toast.makeText(this, R.string.generic_error, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        lifecycleScope.launch {
            fetchItem(viewModel, itemId)
                .onSuccess { showDonation(it) }
                .onFailure { if (donation == null) Toast.makeText(this@DonationActivity, R.string.generic_error, Toast.LENGTH_SHORT).show() }
        }
        if (savedInstanceState == null && intent.getBooleanExtra("resumePaymentFlow", false)) {
            resumePayment()
        }
    }

    /** The window insets, which the back button, the title and the donate button follow. */
    val stateFlow get() = uiStateFlow

    private fun showDonation(item: BasicItem) {
        binding.titleText.text = item.information.name
        binding.storeText.text = item.store.storeNameAndBranch
        binding.descriptionText.text = item.information.description
        binding.btnPositive.isEnabled = true
    }

    /** Reopens the payment sheet from the request saved before a redirect left the app. */
    private fun resumePayment() {
        val paymentRequest = UserPrefs.getPaymentRequest()
        val fragment = PaymentFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("selectedPaymentMethod", paymentRequest.selectedPaymentMethod)
            putBoolean("resumePaymentFlow", true)
            putBoolean("isDonation", true)
            putString("returnUrl", paymentRequest.returnUrl)
            putParcelable("itemId", ItemId(paymentRequest.itemId))
            putBoolean("hasBeenRedirected", paymentRequest.hasBeenRedirected)
        }
        fragment.show(supportFragmentManager, "PaymentFragment")
    }
}

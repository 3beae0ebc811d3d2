/*
 * String callback bound to a VoucherActivity, whose mode chooses between the voucher view model
 * and the activity navigator.
 */
package app.voucher

import app.color.ViewFinder
import app.di.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import app.coroutines.CoroutineLauncher

class VoucherCodeLambda(
    val activity: VoucherActivity,
    val mode: Int
) : (String) -> Unit {
    // Mode 0 redeems the entered code; any other mode opens the given terms page
    override fun invoke(code: String) {
        when (mode) {
            0 -> {
                val viewModel = VoucherActivity.getViewModel(activity)
                // Hands the code to AddVoucherContinuation, launched through CoroutineLauncher in
                // the scope that ViewFinder returns for the voucher view model.
                CoroutineLauncher.launch(
                    ViewFinder.viewModelScope(viewModel),
                    null,
                    null,
                    AddVoucherContinuation(viewModel, code, null),
                    3
                )
            }

            else -> {
                // The string goes to the web view as the page to open, titled with the voucher
                // terms string resource.
                ActivityNavigator.openWebViewDefault(
                    activity,
                    "termsAndConditions",
                    code,
                    Integer.valueOf(R.string.voucher_code_terms_and_conditions),
                    false,
                )
            }
        }
    }
}

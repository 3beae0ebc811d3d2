/*
 * Completes a voucher claim from the response held in state. Referral vouchers open
 * VoucherClaimedActivity and close this activity. Other vouchers are shown in place by id, and
 * "screen_details" is passed to NavigationUtils.trackScreen. Both paths then expand the expandable
 * state, wait 500 ms and clear the loading flag. The field named viewModel holds the
 * VoucherActivity itself, and the view model is fetched through VoucherActivity.getViewModel.
 */
package app.voucher

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.claimedvouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherType
import material.ExpandableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.flow.CheckoutFlowController
import app.routing.NavigationUtils
import runtime.StateHolder2
import app.navigation.ActivityTransitions

class VoucherClaimCoroutine(
    val viewModel: VoucherActivity,
    val expandedState: ExpandableState,
    val responseState: StateHolder2,
    val analyticsTracker: CheckoutFlowController
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Stays 0 unless the saved IS_ONBOARDING value is true, so a missing key sends false. A
        // saved true gives 1, which becomes a true extra.
        var i = 0
        // Each branch reads the state again, and the nullable cast throws if the state holds a
        // non-null value of another type.
        val response = responseState.value as AddNewVoucherResponse?
        if (response?.type == VoucherType.USER_REFERRAL) {
            val response2 = responseState.value as AddNewVoucherResponse?
            if (response2 != null) {
                val voucher = response2.voucher
                if (voucher != null) {
                    val isOnboarding = VoucherActivity.getViewModel(viewModel).savedState.get<Boolean>("IS_ONBOARDING")
                    if (isOnboarding != null) {
                        i = (if (isOnboarding) 1 else 0)
                    }
                    val intent = Intent(viewModel, VoucherClaimedActivity::class.java)
                    intent.putExtra("voucher", voucher)
                    intent.putExtra("IS_ONBOARDING", i != 0)
                    viewModel.startActivity(
                        intent, ActivityTransitions.customAnimation(
                            viewModel,
                            R.anim.anim_trance_nothing, R.anim.anim_trance_scale_fade_down
                        )
                    )
                }
            }
            // Runs for every referral response, even one with a null voucher, which closes this
            // screen without opening the claimed one.
            viewModel.finish()
        } else {
            val response3 = responseState.value as AddNewVoucherResponse?
            if (response3 != null) {
                val voucher2 = response3.voucher
                if (voucher2 != null) {
                    // Here the voucher is shown before the route is tracked, the reverse of
                    // VoucherSelectLambda's order.
                    VoucherActivity.getViewModel(viewModel).showVoucher(voucher2.id)
                    NavigationUtils.trackScreen(analyticsTracker, "screen_details", null, 6)
                }
            }
        }
        // Runs after either branch, including after finish() in the referral case.
        expandedState.expand()
        delay(500L)
        VoucherActivity.getViewModel(viewModel).setLoading(false)
    }
}

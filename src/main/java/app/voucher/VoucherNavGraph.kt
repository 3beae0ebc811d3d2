/*
 * Builds the voucher navigation graph on the given builder. Mode 0 registers three composable
 * routes, and any other mode passes "screen_list" and "vouchers" to ViewFinder.navigation with a
 * mode-0 instance, so the nested builder registers those same three routes. The list and expired
 * routes both render VoucherScreenComposable, told apart by its mode. The details route renders
 * RewardsLambda with the shared detailRouteState.
 */
package app.voucher

import app.color.ViewFinder
import app.ui.rewards.RewardsLambda
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import app.shared.ComposableLambda
import app.flow.CheckoutFlowController
import app.insets.ViewMapHolder
import app.state.MutableColorState

class VoucherNavGraph(
    val activity: VoucherActivity,
    val analyticsTracker: CheckoutFlowController,
    val detailRouteState: MutableColorState,
    val mode: Int
) : (ViewMapHolder) -> Unit {
    override fun invoke(builder: ViewMapHolder) {
        when (mode) {
            0 -> {
                // Mode 0 of VoucherScreenComposable renders the active vouchers for this route.
                ViewFinder.composable(
                    builder, "screen_list", null,
                    ComposableLambda(
                        true, 262804612,
                        VoucherScreenComposable(
                            0,
                            analyticsTracker,
                            activity
                        )
                    ),
                    126
                )
                // The same "screen_details" string is passed to NavigationUtils.trackScreen in
                // VoucherSelectLambda and VoucherClaimCoroutine, so renaming this route means
                // changing those calls too.
                ViewFinder.composable(
                    builder, "screen_details", null,
                    ComposableLambda(
                        true,
                        -252275141,
                        RewardsLambda(
                            5,
                            activity,
                            detailRouteState
                        )
                    ),
                    126
                )
                // Mode 1 makes VoucherScreenComposable render the expired vouchers through
                // CardContent.
                ViewFinder.composable(
                    builder, "screen_expired", null,
                    ComposableLambda(
                        true, -406048196,
                        VoucherScreenComposable(
                            1,
                            analyticsTracker,
                            activity
                        )
                    ),
                    126
                )
            }

            else -> ViewFinder.navigation(
                builder, "screen_list", "vouchers",
                VoucherNavGraph(
                    activity,
                    analyticsTracker,
                    detailRouteState,
                    0
                )
            )
        }
    }
}

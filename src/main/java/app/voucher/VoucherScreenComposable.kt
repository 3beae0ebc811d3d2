/*
 * Draws one voucher list screen. Mode 0 shows the active vouchers through VoucherListContent, and
 * any other mode shows the expired vouchers through CardContent. Each invocation reads the list
 * from the voucher view model and builds fresh callbacks, so taps and selections route through
 * VoucherBackAction, VoucherSelectLambda and DispatchLambda.
 */
package app.voucher

import app.badge.ui.AnimatedVisibilityScope
import app.demographics.compose.DispatchLambda
import app.ui.order.VoucherListContent
import app.badge.ui.CardContent
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.voucher.BasicVoucher
import functions.QuadFunction
import app.ui.dispatch.DrawableLoader
import app.flow.CheckoutFlowController
import navigation.ListItem
import runtime.Composer

class VoucherScreenComposable(
    val mode: Int,
    val analyticsTracker: CheckoutFlowController,
    val activity: VoucherActivity
) : QuadFunction<AnimatedVisibilityScope, ListItem, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, entry: ListItem, composer: Composer, changed: Int) {
        when (mode) {
            // The vouchers value is read through DrawableLoader.collectAsState with the composer
            // and cast to List<BasicVoucher>. Of the two VoucherBackAction callbacks, action 0
            // dispatches a back press and action 1 sets the loading flag. The expired branch
            // passes action 3, which also dispatches a back press.
            0 -> VoucherListContent(
                DrawableLoader.collectAsState(VoucherActivity.getViewModel(activity).vouchers, composer).value as List<BasicVoucher>,
                VoucherBackAction(
                    activity,
                    0
                ),
                VoucherBackAction(activity, 1),
                VoucherSelectLambda(
                    0,
                    analyticsTracker,
                    activity
                ),
                DispatchLambda(
                    21,
                    analyticsTracker,
                    activity
                ),
                composer,
                8
            )

            else -> CardContent(
                DrawableLoader.collectAsState(VoucherActivity.getViewModel(activity).expiredVouchers, composer).value as List<BasicVoucher>,
                VoucherSelectLambda(
                    1,
                    analyticsTracker,
                    activity
                ),
                VoucherBackAction(
                    activity,
                    3
                ),
                composer,
                8
            )
        }
    }
}

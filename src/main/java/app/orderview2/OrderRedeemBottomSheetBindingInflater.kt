/*
 * Builds the order-redeem bottom sheet binding in the (LayoutInflater, parent, attach) shape that
 * AndroidViewBinding factories take; this is the binding type OrderRedeemBindingLambda fills.
 */
package app.orderview2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.tgtg.R
import com.app.tgtg.databinding.OrderRedeemBottomSheetBinding

object OrderRedeemBottomSheetBindingInflater : Function3<LayoutInflater, ViewGroup, Boolean, OrderRedeemBottomSheetBinding> {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup,
        p2: Boolean,
    ): OrderRedeemBottomSheetBinding {
        val view = p0.inflate(
            R.layout.order_redeem_bottom_sheet,
            p1,
            false,
        )
        // inflate never attaches the view, so it is added to p1 only when p2 is true.
        if (p2) {
            p1.addView(view)
        }
        return OrderRedeemBottomSheetBinding.bind(view)
    }
}

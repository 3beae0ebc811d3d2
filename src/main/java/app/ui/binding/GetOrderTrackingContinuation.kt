/*
 * Inflates one referral voucher card and holds the card, its title, the claim button, the claimed
 * badge, check and coupon code, and the unclaimed hint and coupon code. The constructor is
 * private, so inflate builds every instance: it inflates referral_voucher_item, attaches it if
 * asked, and looks up each child on the root by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * Views of one referral voucher card (layout referral_voucher_item): the card, its title, the
 * claim button and the claimed and unclaimed code views.
 */
class GetOrderTrackingContinuation private constructor(
    private val rootView: ConstraintLayout,
    val voucherItem: ConstraintLayout,
    val title: TextView,
    val claimButton: Button,
    val claimedBadge: TextView,
    val claimedCheck: ImageView,
    val claimedCouponCode: TextView,
    val unclaimedHint: TextView,
    val unclaimedCouponCode: TextView,
) : ViewBinding {

    /**
     * The root is the inflated ConstraintLayout, which is the same object as voucherItem.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GetOrderTrackingContinuation {
            // Inflated with attachToParent false so the call returns the card itself, not the
            // parent, and the cast can apply. A root that is not a ConstraintLayout throws
            // ClassCastException.
            val root = inflater.inflate(R.layout.referral_voucher_item, parent, false) as ConstraintLayout
            // Attaching is done by hand. If the parent is null, the root stays detached even when
            // attachToParent is true.
            if (attachToParent) parent?.addView(root)
            // The root is passed twice because the card is the layout's root: rootView and
            // voucherItem name one view.
            return GetOrderTrackingContinuation(
                root,
                root,
                root.requireChildView(R.id.referral_voucher_title),
                root.requireChildView(R.id.referral_voucher_claim),
                root.requireChildView(R.id.referral_voucher_claimed_badge),
                root.requireChildView(R.id.referral_voucher_claimed_check),
                root.requireChildView(R.id.referral_voucher_claimed_code),
                root.requireChildView(R.id.referral_voucher_hint),
                root.requireChildView(R.id.referral_voucher_code),
            )
        }
    }
}

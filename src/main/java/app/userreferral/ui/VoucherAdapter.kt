/*
 * RecyclerView adapter that draws referral vouchers, each in either a claimed style or an open
 * style with a claim button. The screen sets coupons, cardWidth and date, which read and write
 * items, itemWidth and countryName. The date value is formatted into every card's hint through
 * valid_only_in. Each bound card is resized to cardWidth while keeping its laid-out aspect ratio.
 * The resize happens at once if the card is already laid out, and otherwise after its next layout.
 * Claim clicks pass the bound coupon to the callback.
 */
package app.userreferral.ui

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.dispatch.DrawableLoader
import app.ui.binding.GetOrderTrackingContinuation
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.UserReferralCoupon

class VoucherAdapter(
    val itemClickCallback: CouponItemCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller has to trigger the redraw.
     */
    var items: List<UserReferralCoupon> = ArrayList()

    /**
     * Stays zero until set, which would size every resized card to zero width and height.
     */
    var itemWidth: Float = 0f
    /**
     * Holds the value written through date and is inserted into each card's hint.
     */
    var countryName: String = ""

    /** The vouchers shown, under the name the invite screen uses. */
    var coupons: List<UserReferralCoupon>
        get() = items
        set(value) {
            items = value
        }

    /** Target item width, under the name the invite screen uses. */
    var cardWidth: Float
        get() = itemWidth
        set(value) {
            itemWidth = value
        }

    /** The date the vouchers must be shared by; it fills the hint of every card. */
    var date: String
        get() = countryName
        set(value) {
            countryName = value
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VoucherViewHolder).apply {
            val item = items[position]
            with(binding) {
                // These three states get the used background, a bold title, the badge, the check
                // and the claimed code, and they hide the claim button and hint. Every other state
                // shows the reverse set.
                if (item.state == CouponCodeState.CLAIMED
                    || item.state == CouponCodeState.USED
                    || item.state == CouponCodeState.GENERATED_REAL_PURCHASE
                ) {
                    voucherItem.background = DrawableLoader.getDrawable(voucherItem.context, R.drawable.bg_voucher_code_used)
                    title.setTextAppearance(R.style.ItemTitleBold)
                    claimButton.visibility = GONE
                    claimedBadge.visibility = VISIBLE
                    claimedCheck.visibility = VISIBLE
                    claimedCouponCode.visibility = VISIBLE
                    unclaimedHint.visibility = GONE
                    unclaimedCouponCode.visibility = GONE
                } else {
                    voucherItem.background = DrawableLoader.getDrawable(voucherItem.context, R.drawable.bg_voucher_code)
                    title.setTextAppearance(R.style.ItemTitleRegular)
                    claimButton.visibility = VISIBLE
                    claimedBadge.visibility = GONE
                    claimedCheck.visibility = GONE
                    claimedCouponCode.visibility = GONE
                    unclaimedHint.visibility = VISIBLE
                    unclaimedCouponCode.visibility = VISIBLE
                }
                // Both code views are filled on every bind, so a recycled holder never shows the
                // previous coupon's code, whichever view is visible.
                unclaimedCouponCode.text = item.couponCode
                claimedCouponCode.text = item.couponCode
                unclaimedHint.text = String.format(voucherItem.context.getString(R.string.valid_only_in), countryName)
                // Each bind replaces the listener, so a click reports the coupon now bound to this
                // holder.
                claimButton.setOnClickListener {
                    itemClickCallback.onCouponClick(item)
                }
                // Scale the item to itemWidth while keeping its aspect ratio, once it has been laid out
                if (voucherItem.isLaidOut && !voucherItem.isLayoutRequested) {
                    // For example, a card laid out at 300 by 150 gives 0.5, so with itemWidth 400
                    // it becomes 400 by 200.
                    val heightFactor = voucherItem.height.toFloat() / voucherItem.width
                    voucherItem.layoutParams.width = itemWidth.toInt()
                    voucherItem.layoutParams.height = (itemWidth * heightFactor).toInt()
                } else {
                    voucherItem.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Removed first so that this one-time resize does not run again on
                            // later layout passes.
                            v.removeOnLayoutChangeListener(this)
                            val heightFactor = v.height.toFloat() / v.width
                            v.layoutParams.width = itemWidth.toInt()
                            v.layoutParams.height = (itemWidth * heightFactor).toInt()
                        }
                    })
                }
            }
        }
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        VoucherViewHolder(
            GetOrderTrackingContinuation.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}

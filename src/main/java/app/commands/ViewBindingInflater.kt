/*
 * Inflates the redeemer layout and wraps its root ConstraintLayout and OrderSwiper child in a
 * SpecialRewardRedeemerViewBinding.
 */
package app.commands

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.SpecialRewardRedeemerViewBinding
import com.app.tgtg.activities.orderview.OrderSwiper

/**
 * `(LayoutInflater, ViewGroup?, Boolean) -> SpecialRewardRedeemerViewBinding`
 * inflater for the special reward redeemer view.
 */
object ViewBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SpecialRewardRedeemerViewBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SpecialRewardRedeemerViewBinding {
        val root = inflater.inflate(2131558862, parent, false)

        // Inflation never attaches itself, so this adds the root by hand; a null parent then fails
        // at the !!.
        if (attachToParent) {
            parent!!.addView(root)
        }

        // A missing swiper child throws a NullPointerException naming that view's resource,
        // instead of returning a partial binding.
        return SpecialRewardRedeemerViewBinding(root as ConstraintLayout, ViewBindings.findChildViewById<OrderSwiper>(root, 2131363490) ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.getResources().getResourceName(2131363490))))
    }
}

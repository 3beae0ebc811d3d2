/*
 * Inflates the checkout address container layout and optionally attaches it to the given parent.
 * It then wraps the root FragmentContainerView in a binding that uses that one view for both of
 * its slots.
 */
package app.checkout.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.ui.binding.DualFragmentBinding
import com.app.tgtg.R

object CheckoutAddressContainerInflater : (LayoutInflater, ViewGroup?, Boolean) -> DualFragmentBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): DualFragmentBinding {
        val rootView = layoutInflater.inflate(R.layout.checkout_address_container, viewGroup, false)
        if (attachToParent) {
            // A true attach flag with a null parent throws here.
            viewGroup!!.addView(rootView)
        }
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        val fragmentContainerView = rootView as FragmentContainerView
        return DualFragmentBinding(fragmentContainerView, fragmentContainerView)
    }
}

/*
 * Shows the screen after a successful donation. Before inflating, it sets the status bar style. It
 * then inflates a layout by resource id and builds PaymentItemBinding by hand from child views it
 * looks up. Each required child is checked at inflation, and a missing one fails at once with its
 * resource name. Once the view exists it plays the Lottie animation and wires a click handler.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import app.manufacturer.DiscoverActionLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.ui.binding.PaymentItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import app.postpurchase.PostPurchaseViewModel
import success.BaseSuccessFragment
import app.scroll.setOnClickHandler
import app.scroll.setStatusBarStyle

class DonationSuccessFragment : BaseSuccessFragment() {

    /**
     * Scoped to the host activity, so it is the same instance the other post-purchase fragments
     * use.
     */
    val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    private var binding: PaymentItemBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The status bar is restyled before the layout is inflated, again on every view creation.
        requireActivity().window.apply {
            setStatusBarStyle(this, requireActivity(), 2131100545, true)
        }

        // Inflated with no parent, so the root's XML layout params are not applied until the
        // fragment container adds the view.
        val rootView = layoutInflater.inflate(2131558830, null, false)

        // Every lookup throws NullPointerException naming the missing id. A layout that lacks a
        // view therefore fails when the screen is created, not later when the view is used.
        val lottie = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.notification)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.notification))

        val button = ViewBindings.findChildViewById<Button>(rootView, R.id.continue_button)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.continue_button))

        val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.description)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.description))

        val descText = ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.title))

        // The cast throws ClassCastException if the root is not a ConstraintLayout; rootView fills
        // two slots of the binding.
        val binding = PaymentItemBinding(
            (rootView as ConstraintLayout),
            lottie,
            button,
            title,
            rootView, descText,
            4
        )
        // Stored in the field so onViewCreated can reach it; onDestroyView clears it.
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            (iconView as Button).setOnClickHandler { DiscoverActionLambda(this@DonationSuccessFragment, 13).invoke(it) }

            (logoView as LottieAnimationView).playAnimation()
        }
    }
}

/*
 * Explains why a phone number is requested, using the same content layout as the notification
 * screen with phone texts and a static image. Each time the view is created it sends
 * SCREEN_PHONE_NUMBER through the shared PostPurchaseViewModel. Continue and skip go to
 * PhoneExplanationClick, and the activity's interactions are passed to PhoneFlowCollector while
 * the view lives.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.servermessage.BaseActivity
import app.ui.binding.ContentBinding
import app.listeners.ClickListenerAdapter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import phonenumber.BasePhoneExplanationFragment
import phonenumber.PhoneExplanationClick
import phonenumber.PhoneFlowCollector
import app.postpurchase.PostPurchaseViewModel
import app.tracking.TrackingEvent

class PhoneExplanationFragment : BasePhoneExplanationFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ContentBinding? = null

    private val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContentBinding.inflate(layoutInflater)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            (title as TextView).text = getString(2132018912)
            body.text = getString(2132018909)
            (continueButton as Button).text = getString(2132018911)
            (skipButton as Button).text = getString(2132018910)

            // If getDrawable returns null, that null is passed to setImageDrawable and the image
            // stays empty.
            ContextCompat.getDrawable(requireContext(), 2131231080).also(image::setImageDrawable)

            postPurchaseViewModel.run {
                // Sent from onViewCreated, so a recreated view, for example after coming back from
                // the back stack, logs the screen again.
                sendPixel(TrackingEvent.SCREEN_PHONE_NUMBER)
            }

            // Each handler is wrapped in ClickListenerAdapter; the two PhoneExplanationClick
            // instances differ only by 0 and 1.
            continueButton.setOnClickListener(ClickListenerAdapter(PhoneExplanationClick(this@PhoneExplanationFragment, 0)))
            skipButton.setOnClickListener(ClickListenerAdapter(PhoneExplanationClick(this@PhoneExplanationFragment, 1)))

            (requireActivity() as? BaseActivity)?.also { activity ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Collects the activity's interactions until the view's lifecycleScope
                    // ends. Nothing is collected for activities that are not BaseActivity.
                    activity.interactions.onEach(PhoneFlowCollector(activity, this@run)).collect()
                }
            }
        }
    }
}

/*
 * Shows the screen that explains why an email is requested, with a Lottie animation. It reports
 * the user's choice to the activity-scoped PostPurchaseViewModel: accept passes true to
 * moveToNextState and cancel passes false. Once the view is set up, any pending server messages
 * are shown when the host is a BaseActivity.
 */
package com.app.tgtg.activities.postpurchase.emailexplanation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import app.base.servermessage.BaseActivity
import databinding.FragmentEmailExplanationBinding
import app.hilt.emailexplanation.EmailExplanationFragmentBase
import kotlinx.coroutines.launch
import consent.prompts.PostPurchaseViewModel
import app.listeners.ClickListenerAdapter

class EmailExplanationFragment : EmailExplanationFragmentBase() {

	private var binding: FragmentEmailExplanationBinding? = null

	private val viewModel by activityViewModels<PostPurchaseViewModel>()


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		this.binding = FragmentEmailExplanationBinding.inflate(layoutInflater)

		return this.binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		this.binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val binding = this.binding!!

		(binding.title as TextView).text = getString(R.string.emailPromptTitle)

		val descriptionText = getString(R.string.emailExplained)
		(binding.description as TextView).text = descriptionText

		val acceptButton = (binding.acceptButton as Button).apply {
			text = getString(R.string.emailPromptAccept)
		}

		val cancelButton = (binding.cancelButton as Button).apply {
			text = getString(R.string.emailPromptCancel)
		}

		// The composition loads from the letter_blob.json asset as a Lottie task, and playback
		// starts only in the listener, once the composition is ready.
		LottieCompositionFactory.fromAsset(requireContext(), "letter_blob.json")
			.addListener { composition ->
				binding.animationView.apply {
					setComposition(composition)
					playAnimation()
				}
			}

		// The boolean carries the user's answer into the shared flow, true for accept and false
		// for cancel.
		acceptButton.setOnClickListener(ClickListenerAdapter { viewModel.moveToNextState(true) })
		cancelButton.setOnClickListener(ClickListenerAdapter { viewModel.moveToNextState(false) })

		// The safe cast lets hosts that are not a BaseActivity skip pending messages. The call
		// runs in the fragment's lifecycleScope, so it is cancelled along with the fragment.
		val baseActivity = requireActivity() as? BaseActivity
		baseActivity?.let {
			lifecycleScope.launch {
				it.showPendingMessages()
			}
		}
	}
}

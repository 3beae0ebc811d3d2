/*
 * Shows the post-purchase email prompt, with an email input and confirm and skip buttons that fade
 * in one after another. Each text change goes to the fragment-scoped EmailPromptViewModel.
 * Confirm, or the keyboard's Done action, asks that model to submit the email. Skip goes straight
 * to the activity-scoped PostPurchaseViewModel, so the flow moves on without an email. The binding
 * exists only between onCreateView and onDestroyView, and onViewCreated relies on it being set.
 */
package com.app.tgtg.activities.postpurchase.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.app.tgtg.R
import databinding.FragmentEmailPromptBinding
import emailprompt.EmailPromptFragmentBase
import emailprompt.EmailPromptViewModel
import app.postpurchase.PostPurchaseViewModel
import app.listeners.ClickListenerAdapter
import app.util.AnimationListener
import app.util.TextWatcherAdapter

class EmailPromptFragment : EmailPromptFragmentBase() {

	private var binding: FragmentEmailPromptBinding? = null

	/**
	 * Kept on the fragment, not the view, and reset in onDestroyView so each new input gets
	 * exactly one text watcher.
	 */
	private var emailErrorFlag = false

	/**
	 * Scoped to the host activity, so this is the instance whose state the activity collects;
	 * calling moveToNextState here drives the activity's next navigation step.
	 */
	val viewModel by activityViewModels<PostPurchaseViewModel>()
	private val emailViewModel by viewModels<EmailPromptViewModel>()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		this.binding = FragmentEmailPromptBinding.inflate(
			layoutInflater
		)
		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
		emailErrorFlag = false
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(
			view,
			savedInstanceState,
		)

		val binding = this.binding!!

		binding.title.text = getString(R.string.string_email_prompt_title)
		binding.description.text = getString(R.string.string_email_prompt_description)
		binding.confirmButton.text = getString(R.string.string_email_prompt_hint)
		// Skipping passes false, the same value the activity uses when it passes over a step it
		// does not show.
		binding.skipButton.setOnClickListener(ClickListenerAdapter { viewModel.moveToNextState(false) })
		binding.confirmButton.setOnClickListener(ClickListenerAdapter {
			emailViewModel.submitEmail()
		})
		// Done on the keyboard reuses the confirm click, so there is a single submission path; any
		// other IME action returns false and gets the default handling.
		binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				binding.confirmButton.callOnClick()
				return@setOnEditorActionListener true
			}
			return@setOnEditorActionListener false
		}
		// Add the text watcher only once.
		if (!emailErrorFlag) {
			emailErrorFlag = true
			binding.emailInput.addTextChangedListener(
				TextWatcherAdapter { emailViewModel.onEmailChanged(it.toString()) }
			)
		}
		// Default is non-focused.
		binding.emailInput.isFocusable = false

		// Prepare our animation.
		binding.title.alpha = 0f
		binding.skipButton.alpha = 0f
		binding.confirmButton.alpha = 0f
		// The input starts at a fifth of its width and grows back to full width in the third
		// stage.
		binding.emailInput.scaleX = 0.2f
		binding.emailInput.alpha = 0f
		binding.description.alpha = 0f

		// One listener instance serves every stage. Each stage's end callback assigns a new onEnd
		// before it starts the next animation, which gives the order title, description, input,
		// then both buttons together. With 1000 ms per stage, the buttons begin fading in about 3
		// s after the title starts.
		val animationListener = AnimationListener()
		binding.title.animate()
			.alpha(1f)
			.setDuration(1000)
			.setListener(animationListener.apply {
				onEnd = {
					binding.description.animate()
						.alpha(1f)
						.setDuration(1000)
						.setListener(
							animationListener.apply {
								onEnd = {
									binding.emailInput.animate()
										.alpha(1f)
										.scaleX(1f)
										.setDuration(1000)
										.setListener(
											animationListener.apply {
												// The input becomes focusable only here, after its
												// own fade-in, so it cannot take focus while it is
												// still invisible.
												onEnd = {
													binding.emailInput.isFocusable = true
													binding.emailInput.isFocusableInTouchMode = true
													binding.skipButton.animate()
														.alpha(1f)
														.setDuration(1000)
														.setListener(null)
														.start()
													binding.confirmButton.animate()
														.alpha(1f)
														.setDuration(1000)
														.setListener(null)
														.start()
												}
											})
										.start()
								}
							})
						.start()
				}
			})
			.start()
	}
}

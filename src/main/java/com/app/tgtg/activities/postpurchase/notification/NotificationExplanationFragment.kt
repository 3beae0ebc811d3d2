/*
 * Explains to the user why notification permission is wanted, as a screen in the post-purchase
 * flow. It fills a shared content layout with text, starts a Lottie animation, and sends the
 * continue and skip clicks to NotificationPermissionClick handlers. The permission answer is saved
 * through NotificationPreferenceSaver and also reported to the activity-scoped
 * PostPurchaseViewModel. The binding is non-null only between onCreateView and onDestroyView, and
 * onViewCreated depends on that order.
 */
package com.app.tgtg.activities.postpurchase.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import emaillogin.AnimationResultListener
import app.base.servermessage.BaseActivity
import app.ui.binding.ContentBinding
import app.listeners.ClickListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import androidx.activity.result.contract.ActivityResultContracts
import explanation.BaseNotificationFragment
import app.notification.explanation.NotificationFlowCollector
import app.notification.explanation.NotificationPermissionClick
import app.notification.explanation.NotificationPreferenceSaver
import app.notification.explanation.NotificationViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.postpurchase.PostPurchaseViewModel

class NotificationExplanationFragment : BaseNotificationFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every !! on it assumes a view currently
     * exists.
     */
    var binding: ContentBinding? = null
    /**
     * Null until onViewCreated registers it, and kept as a field so it stays reachable after that
     * method returns.
     */
    var notificationResultLauncher: ActivityResultLauncher<String>? = null

    /**
     * Shared with the host activity, so the prompted flag set below outlives this fragment.
     */
    val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    private val viewModel: NotificationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContentBinding.inflate(layoutInflater)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the reference lets the old view tree be freed while the fragment itself may
        // stay alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The RequestPermission contract calls back with true when the permission is granted and
        // false otherwise, and that boolean feeds both steps below.
        notificationResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Runs on the activity's scope rather than the view's, so the save is not cancelled if
            // this view is destroyed right after the result arrives.
            requireActivity().lifecycleScope.launch { NotificationPreferenceSaver(viewModel, it).save() }
            postPurchaseViewModel.setNotificationPrompted(it)
        }

        binding!!.run {
            (title as TextView).text = getString(2132018549)
            body.text = getString(2132018546)
            (continueButton as Button).text = getString(2132018548)
            (skipButton as Button).text = getString(2132018547)

            // Loads the composition asynchronously and hands the result to
            // AnimationResultListener; playAnimation below starts whatever the view holds at that
            // moment.
            LottieCompositionFactory.fromAsset(requireContext(), "notifications.json")
                .addListener { AnimationResultListener(this@NotificationExplanationFragment, 3).onResult(it) }
            (notification as LottieAnimationView).playAnimation()

            // The continue and skip handlers differ only in the integer passed to
            // NotificationPermissionClick, 0 here and 1 for skip.
            continueButton.setOnClickListener(
                ClickListenerAdapter(NotificationPermissionClick(this@NotificationExplanationFragment, 0))
            )

            skipButton.setOnClickListener(
                ClickListenerAdapter(NotificationPermissionClick(this@NotificationExplanationFragment, 1))
            )

            (requireActivity() as? BaseActivity)?.also { activity ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Runs until the view's lifecycleScope is cancelled. This is skipped when
                    // the host activity is not a BaseActivity.
                    NotificationFlowCollector(activity, this@NotificationExplanationFragment).collectState()
                }
            }
        }
    }
}

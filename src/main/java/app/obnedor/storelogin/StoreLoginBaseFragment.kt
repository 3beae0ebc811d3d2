/*
 * Base class for the screens of the store login flow, which must be hosted by StoreLoginActivity.
 * Every screen shares one StoreLoginViewModel, scoped to the navigation graph and built by the
 * activity's factory. While started, a screen registers its back callback. Once its view exists,
 * it takes the toolbar from the activity binding and announces its header under touch exploration.
 * It also turns the shared messageEvents ids into navigation. Back presses and the toolbar back
 * button both end in finishIfNoStore. That function pops the flow or closes the activity.
 */
package app.obnedor.storelogin

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.selection.BackPressedCallback
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import app.ui.binding.ButtonRowBinding
import app.scroll.isTouchExplorationOn
import app.scroll.setOnClickHandler
import app.lifecycle.observeLifecycleEvents
import app.util.ContextUtils
import app.address.BottomSheetHelper
import androidx.fragment.app.Fragment as BaseFragment
import androidx.lifecycle.ViewModelProvider

abstract class StoreLoginBaseFragment(
    @LayoutRes contentLayoutId: Int,
) : BaseFragment(contentLayoutId) {
    // Scoped to the store login navigation graph so all its screens share one instance
    val sharedViewModel: StoreLoginViewModel by navGraphViewModels(2131362907) { defaultViewModelProviderFactory }
    /**
     * Created lazily and shown or dismissed by the loading callback.
     */
    var loadingDialog: BottomSheetHelper? = null
    /**
     * Assigned only when the activity binding is non-null, so reading it earlier or without a
     * binding throws.
     */
    lateinit var toolbar: ButtonRowBinding

    val backPressedCallback =
        BackPressedCallback(this, 9)

    /** View models of the flow's screens come from the host activity's factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    final override fun onStart() {
        super.onStart()
        // Added in onStart and removed in onStop, so only started screens handle back. Both
        // methods are final, which keeps this pairing from being skipped.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    final override fun onStop() {
        backPressedCallback.remove()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the fragment is hosted by any other activity.
        val activity = ContextUtils.unwrap(getContext()) as StoreLoginActivity
        val activityBinding = activity.binding
        if (activityBinding != null) {
            toolbar = activityBinding.content as ButtonRowBinding
            if (isTouchExplorationOn(requireContext())) {
                // Under touch exploration, every subclass layout must contain header_message, or
                // the !! throws.
                val title = view.findViewById<TextView>(R.id.header_message)!!
                title.requestFocus()
                title.announceForAccessibility(title.text)
            }

            // Each event's Int is used as a navigation id. The observer follows the view
            // lifecycle, so events stop once the view is destroyed.
            sharedViewModel.messageEvents.observeLifecycleEvents(viewLifecycleOwner) { destinationId: Int ->
                findNavController().navigate(destinationId, null)
            }

            val binding = activity.binding
            (binding.content as ButtonRowBinding).backButton.setOnClickHandler {
                findNavController().finishIfNoStore(requireActivity())
            }
        }
    }

    companion object {
        /** finishIfNoStore for callers that pass the controller, such as the back callback. */
        @JvmStatic
        fun navigateBack(navController: NavController, activity: FragmentActivity) =
            navController.finishIfNoStore(activity)

        // Closes the activity at the launchpad or when there is nothing left to pop
        @JvmStatic
        fun NavController.finishIfNoStore(
            activity: FragmentActivity,
        ) {
            val destination = currentDestination
            // && binds tighter than ||. At the launchpad the activity finishes without popping.
            // Elsewhere it pops, and finishes only if nothing was left to pop.
            if (destination != null && destination.id == R.id.launchpad || !popBackStack()) {
                activity.finish()
            }
        }
    }
}

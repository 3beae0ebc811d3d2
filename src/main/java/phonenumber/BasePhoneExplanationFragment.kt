package phonenumber

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the screen of the post-purchase flow that explains why a phone number is asked for; its
 * view models come from the host activity's factory.
 */
abstract class BasePhoneExplanationFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}

package prompt

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the phone number prompt of the post-purchase flow; its view models come from the host
 * activity's factory.
 */
abstract class BasePhonePromptFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}

package emailprompt

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the e-mail prompt of the post-purchase flow; its view models come from the host
 * activity's factory.
 */
abstract class EmailPromptFragmentBase : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}

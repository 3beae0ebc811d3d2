package explanation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the screen that explains notifications before asking for the permission; its view models
 * come from the host activity's factory.
 */
abstract class BaseNotificationFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}

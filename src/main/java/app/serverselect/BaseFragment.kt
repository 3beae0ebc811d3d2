package app.serverselect

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the server picker: a dialog fragment whose view models come from the hosting activity's
 * factory, so they get the app's repositories.
 */
abstract class BaseFragment : DialogFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}

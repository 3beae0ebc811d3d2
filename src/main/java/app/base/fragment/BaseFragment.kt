package app.base.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.Destination

/**
 * Every fragment that extends this class must supply a Destination through getScreenType.
 */
abstract class BaseFragment : Fragment() {
    abstract fun getScreenType(): Destination

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}

package purchasesuccess

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Base of the purchase-complete screen; its view models come from the host activity's factory. */
abstract class BaseFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}

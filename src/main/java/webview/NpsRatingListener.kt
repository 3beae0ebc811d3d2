package webview

import androidx.lifecycle.ViewModelProvider
import app.base.fragment.BaseFragment

/**
 * Base of the web tab's fragment: its view models come from the host activity's factory, which
 * builds them with their dependencies.
 */
abstract class NpsRatingListener : BaseFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}

package app.checkout.ui

import androidx.fragment.app.Fragment
import app.ui.binding.DualFragmentBinding

/**
 * Runs after binding to force the hosted fragment lookup on the second container.
 */
object BindingSetup : (DualFragmentBinding) -> Unit {

    override fun invoke(binding: DualFragmentBinding) {
        // Resolves the fragment hosted by the container; the result itself is not needed
        binding.secondContainer.getFragment<Fragment>()
    }
}

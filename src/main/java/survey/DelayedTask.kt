package survey

import addressform.CheckoutAddressFragment

/**
 * Runs after a state was picked in [fragment]'s state list: the state field gives up its focus.
 */
class DelayedTask(private val fragment: CheckoutAddressFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.binding.stateInput.clearFocus()
    }
}

package runnables

import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment

/**
 * Runs after a state was picked in [fragment]'s state list: the state field gives up its focus.
 */
internal class FragmentRunnable(private val fragment: XmlCheckoutAddressFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.binding.stateInput.clearFocus()
    }
}

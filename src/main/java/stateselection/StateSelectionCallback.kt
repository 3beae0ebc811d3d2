package stateselection

import androidx.fragment.app.Fragment

/**
 * Receives the state picked in an address form's state list. [kind] 0 means [fragment] is a
 * CheckoutAddressFragment, any other value an XmlCheckoutAddressFragment.
 */
class StateSelectionCallback(val fragment: Fragment, val kind: Int)

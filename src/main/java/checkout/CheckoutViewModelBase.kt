package checkout

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.AddressFieldSpec

/**
 * The state the checkout's coroutines keep on the checkout view model besides what the view
 * model's own files declare: whether cancelling the order failed and the address fields the
 * created order asks for.
 */
abstract class CheckoutViewModelBase : ViewModel() {
    /** Set when cancelling (aborting) the order failed, so it may still be reserved. */
    var cancelledOrder = false

    /** The delivery address fields the created order asks for; null when it asks for none. */
    var addressFieldRequirements: List<AddressFieldSpec>? = null
}

package app.checkout.ui

import android.view.View
import androidx.activity.OnBackPressedCallback

class BackPressHandler(
    private val owner: CheckoutFragment,
    private val selector: Int,
) : (Any) -> Unit {

    /**
     * The casts only check the argument type; both paths close the sheet the same way.
     */
    override fun invoke(argument: Any) {
        // Selector 0 handles the back-press callback, the others a clicked view
        when (this.selector) {
            0 -> argument as OnBackPressedCallback
            else -> argument as View
        }
        // Throws ClassCastException before reaching here if the argument type does not match the
        // selector.
        owner.updateSheet(false)
    }
}

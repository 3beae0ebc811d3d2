package app.checkout.ui

import androidx.lifecycle.Observer
import com.app.tgtg.R

/**
 * Observer of the checkout's errors. Kind 0 belongs to [PaymentOptionsFragment] and shows a
 * generic error message in its sheet.
 */
class ItemDetailHandler(private val target: Any, private val kind: Int) : Observer<Throwable> {
    override fun onChanged(value: Throwable) {
        when (kind) {
            0 -> (target as PaymentOptionsFragment).showMessage(R.string.generic_error, null)
        }
    }
}

package callbacks

import app.checkout.ui.OrderActionCallback
import databinding.ActivityManufacturerItemDetailsBinding

/**
 * Runs when the checkout opened from a manufacturer item closes; kind 2 makes the reserve button
 * usable again.
 */
class BindingCallback(
    private val binding: ActivityManufacturerItemDetailsBinding,
    private val kind: Int,
) : OrderActionCallback {
    override fun onResult() {
        binding.reserveButton.isEnabled = true
    }
}

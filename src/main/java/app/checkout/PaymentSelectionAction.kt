package app.checkout

import android.graphics.Rect

/**
 * Runs once the wallet buttons of [fragment] are laid out: scrolls them fully into view.
 */
class PaymentSelectionAction(private val fragment: PaymentSelectionFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val wallet = fragment.binding.walletLayout.root
        wallet.requestRectangleOnScreen(Rect(0, 0, wallet.width, wallet.height))
    }
}

/*
 * Turns a one-argument callback into a call that ends the checkout on the owning CheckoutFragment.
 * The index chooses a branch, but every branch calls owner.finishCheckout and returns, so the
 * argument p is never read.
 */
package app.checkout.ui

class BackClickHandler(
    private val owner: CheckoutFragment,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        // Any index, such as 0, 1 or 7, leads to exactly one finishCheckout call per invocation.
        when (index) {
            0 -> {
                owner.finishCheckout()
                return
            }
            1 -> {
                when (index) {
                    1 -> {
                        owner.finishCheckout()
                        return
                    }
                    else -> {
                        owner.finishCheckout()
                        return
                    }
                }
            }
            else -> {
                when (index) {
                    1 -> {
                        owner.finishCheckout()
                        return
                    }
                    else -> {
                        owner.finishCheckout()
                        return
                    }
                }
            }
        }
    }
}

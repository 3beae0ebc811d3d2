package activity

import kotlinx.coroutines.flow.StateFlow

/** A screen that runs the checkout and knows the user's wallet. */
interface CheckoutActivity {
    val walletState: StateFlow<WalletState>
}

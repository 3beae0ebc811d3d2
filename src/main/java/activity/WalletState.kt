package activity

import com.app.tgtg.model.remote.payment.PaymentMethods

/** What the user's wallet holds: saved cards, wallet apps and the method used last, if any. */
data class WalletState(val savedCards: Int, val wallets: Int, val lastUsed: PaymentMethods?)

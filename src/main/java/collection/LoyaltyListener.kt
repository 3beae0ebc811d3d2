package collection

/** Receives the answer of the loyalty price dialog. */
interface LoyaltyListener {
    /** The user accepted the loyalty price. */
    fun onLoyaltyPriceAccepted()
}

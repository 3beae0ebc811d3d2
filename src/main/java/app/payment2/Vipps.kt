/*
 * Serializable Outcome carrying a string payload under a fixed serial name.
 */
package app.payment2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Vipps")
class Vipps(val payload: String) : Outcome()

/*
 * Serializable Outcome carrying a raw string payload, encoded under the fixed serial name below.
 */
package app.payment2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.BcmMobile")
class BcmMobile(val payload: String) : Outcome()

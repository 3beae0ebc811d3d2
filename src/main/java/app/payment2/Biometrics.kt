/*
 * Serializable Outcome holding the chosen payment methods; its serial name stays fixed even if
 * this class moves.
 */
package app.payment2

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Biometrics")
class Biometrics(val method: PaymentMethods) : Outcome()

/*
 * Serializable Outcome holding payment methods, encoded under the fixed serial name below rather
 * than its class path.
 */
package app.payment2

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Charity")
class Charity(val method: PaymentMethods) : Outcome()

/*
 * Outcome holding a payment method, encoded through a contextual serializer, under its own fixed
 * serial name.
 */
package app.payment2

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.GooglePay")
class GooglePay(
    @Contextual val method: com.adyen.checkout.components.core.PaymentMethod,
) : Outcome()

/*
 * Outcome wrapping a payment method, resolved contextually from the serializers module, under a
 * fixed serial name.
 */
package app.payment2

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.CashAppPay")
class CashAppPay(
    @Contextual val method: com.adyen.checkout.components.core.PaymentMethod,
) : Outcome()

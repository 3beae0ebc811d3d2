/*
 * Outcome wrapping an Adyen PaymentMethod; the serializers module must register that Contextual
 * type for encoding to work.
 */
package app.payment2

import com.adyen.checkout.components.core.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class PaymentMethodOperation(@Contextual val method: PaymentMethod) : Outcome()

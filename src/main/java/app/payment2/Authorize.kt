/*
 * Outcome holding a contextually serialized payment method plus an enabled flag.
 */
package app.payment2

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class Authorize(
    @Contextual val method: com.adyen.checkout.components.core.PaymentMethod,
    val enabled: Boolean,
) : Outcome()

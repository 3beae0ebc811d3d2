/*
 * Serializable Outcome wrapping an Adyen PaymentMethod under a fixed serial name.
 */
package app.payment2

import com.adyen.checkout.components.core.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding fails unless the serializers module registers a PaymentMethod serializer for this
 * Contextual field.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Blik")
class Blik(@Contextual val method: PaymentMethod) : Outcome()

package app.payment2

import com.adyen.checkout.components.core.PaymentMethod
import kotlinx.serialization.Serializable

/**
 * Outcome that pays with the given iDEAL payment method; encoded by [IdealSerializer].
 */
@Serializable(with = IdealSerializer::class)
class Ideal(val method: PaymentMethod) : Outcome()

/*
 * Failure outcome carrying a throwable; encoding needs a contextual serializer registered for
 * Throwable.
 */
package app.payment2

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.Thrown")
class Thrown(
    @Contextual val throwable: Throwable,
) : Outcome()

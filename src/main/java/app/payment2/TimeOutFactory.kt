@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Supplies the object serializer for SingletonOutcome (the time-out outcome), which encodes the singleton as an empty structure.
 */
object TimeOutFactory : Function0<KSerializer<SingletonOutcome>> {
    override fun invoke(): KSerializer<SingletonOutcome> = ObjectSerializer(
        serialName = "com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.TimeOut",
        objectInstance = SingletonOutcome.INSTANCE,
        classAnnotations = emptyArray(),
    )
}

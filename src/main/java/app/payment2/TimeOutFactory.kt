@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Supplies the object serializer for TimeOut, which encodes the singleton as an empty structure.
 */
object TimeOutFactory : Function0<KSerializer<TimeOut>> {
    override fun invoke(): KSerializer<TimeOut> = ObjectSerializer(
        serialName = "com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.TimeOut",
        objectInstance = TimeOut,
        classAnnotations = emptyArray(),
    )
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Supplies the object serializer for RetryOutcome, which encodes the singleton as an empty structure.
 */
object RetrySerializerProvider : Function0<KSerializer<RetryOutcome>> {
    override fun invoke(): KSerializer<RetryOutcome> = ObjectSerializer(
        serialName = "app.payment2.RetryOutcome",
        objectInstance = RetryOutcome.INSTANCE,
        classAnnotations = emptyArray(),
    )
}

/*
 * Supplies a serializer for the UserAbort singleton that encodes it as an empty structure under a
 * fixed serial name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

object UserAbortFactory : Function0<KSerializer<UserAbort>> {
    /**
     * Each call builds a new serializer, and decoding returns UserAbort.INSTANCE.
     */
    override fun invoke(): KSerializer<UserAbort> = ObjectSerializer(
        serialName = "com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.UserAbort",
        objectInstance = UserAbort.INSTANCE,
        classAnnotations = emptyArray(),
    )
}

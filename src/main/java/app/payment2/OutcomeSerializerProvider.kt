package app.payment2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

/**
 * Supplies the serializer for Outcome, which resolves the concrete outcome from its serial name.
 */
object OutcomeSerializerProvider : Function0<KSerializer<Outcome>> {
    override fun invoke(): KSerializer<Outcome> = PolymorphicSerializer(Outcome::class)
}

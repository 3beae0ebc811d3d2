/*
 * Returns Outcome's serializer, which the shared Outcome.serializerLazy builds on first use.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OutcomeCompanion {

    @NotNull
    public final KSerializer serializer() {

        return (KSerializer) Outcome.serializerLazy.getValue();
    }
}

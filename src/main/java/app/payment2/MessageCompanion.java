/*
 * Returns FailedSerializer.INSTANCE, the serializer that MessageOutcome also uses to report a
 * missing field.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageCompanion {

    @NotNull
    public final KSerializer serializer() {

        return FailedSerializer.INSTANCE;
    }
}

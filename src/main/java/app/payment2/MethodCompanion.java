package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared MethodSerializer.instance rather than building a new serializer.
 */
public final class MethodCompanion {

    @NotNull
    public final KSerializer serializer() {

        return MethodSerializer.instance;
    }
}

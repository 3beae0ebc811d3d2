/*
 * Returns the shared ThrownSerializer instance as the kotlinx.serialization KSerializer for this
 * type.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ThrownCompanion {

    @NotNull
    public final KSerializer serializer() {

        return ThrownSerializer.instance;
    }
}

/*
 * Returns the shared StatusSerializer instance as the kotlinx.serialization KSerializer for this
 * type.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StatusCompanion {

    @NotNull
    public final KSerializer serializer() {

        return StatusSerializer.instance;
    }
}

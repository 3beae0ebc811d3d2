/*
 * Returns the shared IssuerSerializer instance as the kotlinx.serialization KSerializer for this
 * type.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class IssuerCompanion {

    @NotNull
    public final KSerializer serializer() {

        return IssuerSerializer.instance;
    }
}

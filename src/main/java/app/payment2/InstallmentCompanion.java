/*
 * Returns the shared InstallmentSerializer instance as the kotlinx.serialization KSerializer for
 * this type.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class InstallmentCompanion {

    @NotNull
    public final KSerializer serializer() {

        return InstallmentSerializer.instance;
    }
}

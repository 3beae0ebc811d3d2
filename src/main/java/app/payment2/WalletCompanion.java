/*
 * Returns the shared WalletSerializer instance as the kotlinx.serialization KSerializer for this
 * type.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class WalletCompanion {

    @NotNull
    public final KSerializer serializer() {

        return WalletSerializer.instance;
    }
}

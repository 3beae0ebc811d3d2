/*
 * Returns the shared TokenSerializer instance as this type's kotlinx.serialization KSerializer.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TokenCompanion {

    @NotNull
    public final KSerializer serializer() {

        return TokenSerializer.instance;
    }
}

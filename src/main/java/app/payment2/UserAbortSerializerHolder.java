/*
 * Hands out the shared IdealSerializer instance as a kotlinx.serialization KSerializer.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class UserAbortSerializerHolder {

    @NotNull
    public final KSerializer serializer() {

        return IdealSerializer.instance;
    }
}

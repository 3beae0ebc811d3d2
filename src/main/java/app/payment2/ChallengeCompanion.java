/*
 * Returns the shared ChallengeSerializer instance as the kotlinx.serialization KSerializer for
 * this type.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ChallengeCompanion {

    @NotNull
    public final KSerializer serializer() {

        return ChallengeSerializer.instance;
    }
}

/*
 * An Outcome case that carries one message string. It can be built directly or through a
 * serialization constructor that first checks that the field was present.
 */
package app.payment2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class MessageOutcome extends Outcome {
    @NotNull
    public static final MessageCompanion Companion = new MessageCompanion();
    public final String message;

    public MessageOutcome(int seenMask, String message) {
        // the message field is required
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, FailedSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.message = message;
    }

    public MessageOutcome(String message) {
        this.message = message;
    }
}
